/*
 * Holds the total player count as a boxed Long that may be null.
 */
package com.weltario.rrquestion.entity.question;

import java.io.Serializable;

public class QuestionNumberInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long totalNumber; // 总体玩家数量
}
