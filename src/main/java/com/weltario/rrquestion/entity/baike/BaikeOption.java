/*
 * Holds one answer choice: its letter, its text, whether it is the correct one and whether the
 * player has already picked it.
 */
package com.weltario.rrquestion.entity.baike;

import java.io.Serializable;

public class BaikeOption implements Serializable{
    public String option;//选项
    public String content;//选项内容
    public boolean isAnswer;//是否是答案
    public boolean isSelect;//是否被选择过
    public BaikeOption(String option,String content,boolean isAnswer,boolean isSelect){
        this.option = option;
        this.content = content;
        this.isAnswer = isAnswer;
        this.isSelect = isSelect;
    }
}
