// Stand-in for AndroidAutoSize's Subunits.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE
}
