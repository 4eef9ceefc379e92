// Stand-in for the chart library's StepRecordInfo: a type named only by EncrptionApiService.
package com.daivd.chart.entity;

public class StepRecordInfo {
}
