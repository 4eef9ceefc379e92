/*
 * Declares a response type that has no fields of its own.
 */
package com.weltario.rrquestion.net.resp.coin;

public class VideoInfoResp {
}
