/*
 * Declares no members, so an instance holds no values of its own.
 */
package com.weltario.rrquestion.entity;

public class MonthStepRecordInfo {
}
