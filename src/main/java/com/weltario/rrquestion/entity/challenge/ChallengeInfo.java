/*
 * Bundles the content of one challenge round, with one slot per game kind: idiom, question,
 * zhaocha, encyclopedia and song. Each slot is a plain reference and stays null until something
 * sets it.
 */
package com.weltario.rrquestion.entity.challenge;

import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.song.UserSongInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;

import java.io.Serializable;

public class ChallengeInfo implements Serializable{
    public UserIdiomInfo idiom;//成语详情
    public UserQuestionInfo questionInfo;//问题
    public UserZhaoChaInfo zhaocha;//找茬
    public BaikeQuestionInfo baike;//百科
    public UserSongInfo song;//歌曲
}
