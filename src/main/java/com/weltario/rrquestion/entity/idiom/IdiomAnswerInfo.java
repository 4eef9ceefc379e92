/*
 * Pairs the text the player filled in with the expected answer; the constructor takes both.
 */
package com.weltario.rrquestion.entity.idiom;

import java.io.Serializable;

/**
 * 存放用户答案
 */
public class IdiomAnswerInfo implements Serializable {
    public String content;
    public String realAnswer;

    public IdiomAnswerInfo(String content,String realAnswer){
        this.content = content;
        this.realAnswer = realAnswer;
    }
}
