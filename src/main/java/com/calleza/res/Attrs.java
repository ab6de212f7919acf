/*
 * Empty holder class that declares no constants.
 */
package com.calleza.res;

public final class Attrs {
}
