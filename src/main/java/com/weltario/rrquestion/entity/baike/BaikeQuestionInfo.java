package com.weltario.rrquestion.entity.baike;

import java.io.Serializable;

public class BaikeQuestionInfo implements Serializable {
    //标识
    public Long id;
    //题干
    public String question;
    //图片
    public String img;
    //题干解析
    public String questionExplain;
    //work/life 生活常识/工作常识
    public String questionKind;
    //二级分类
    public String questionChildKind;
    //答案 A/B/C/D
    public String answer;
    //回答方式
    public Long answerType;
    //选项a
    public String choiceA;
    //选项b
    public String choiceB;
    //选项c
    public String choiceC;
    //选项d
    public String choiceD;
    //奖励的智慧值
    public Long prizeWisdom;
    /**
     * Like the other Long fields this is boxed and stays null when the key is absent, so unboxing
     * it can throw.
     */
    public Long increaseBaike;
    //增加记忆力值
    public Long increaseLevel;
}
