/*
 * Holds a ringtone name and a tone value, where a tone of "-1" marks vibration.
 */
package com.drarinor.bean;

/**
 * 轻音,震动
 */
public class ToneBean {
    private String tone;				//轻音或者-1震动

    private String name;				//铃声名字

    public ToneBean(){
        super();
    }

    public String getTone() {
        return tone;
    }

    public void setTone(String tone) {
        this.tone = tone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
