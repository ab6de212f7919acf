/*
 * Declares a final class that holds no fields or methods.
 */
package com.calleza.wallpaper.galaxy;

public final class ResourceIds
{
}
