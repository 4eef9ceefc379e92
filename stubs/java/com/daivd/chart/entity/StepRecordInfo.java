// Stand-in for the author's chart-library step record: a type named only by EncrptionApiService.
package com.daivd.chart.entity;

public class StepRecordInfo {
}
