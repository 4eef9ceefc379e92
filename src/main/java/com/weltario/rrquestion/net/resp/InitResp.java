/*
 * Holds configureItems, which init() replaces with an empty list when null.
 */
package com.weltario.rrquestion.net.resp;

import com.weltario.rrquestion.entity.ConfigureItem;

import java.util.ArrayList;

public class InitResp {
    public ArrayList<ConfigureItem> configureItems;
}
