/*
 * One song-recognition question with a single audio link and its lyrics, plus the wisdom reward
 * and two stat increases.
 */
package com.weltario.rrquestion.entity.song;

import java.io.Serializable;

public class UserSongInfo implements Serializable{
    private static final long serialVersionUID = 1L;
    public Long id;
    public String songName;//歌名
    public String author;//作者
    public String audioUrlOne;//音频1
    public String words;//歌词
    public Long prizeWisdom;//奖励智慧值
    public Long increaseMemory;//增加应用记忆力
    public Long increaseLevel;//增加记忆力
}
