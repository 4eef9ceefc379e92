/*
 * An idiom question as served to a user, with its rewards; extra holds the options as one string
 * that is not parsed here.
 */
package com.weltario.rrquestion.entity.idiom;

import java.io.Serializable;

public class UserIdiomInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    public String idiom;//成语
    public String imgUrl;
    public String idiomExplain;//成语解析
    public String extra;//选项
    public Long prizeWisdom;//奖励智慧值
    public Long increaseImagination;//增加想象力
    public Long increaseLevel;//提升记忆力
}
