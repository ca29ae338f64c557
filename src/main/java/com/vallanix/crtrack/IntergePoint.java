/*
 * Holds a mutable integer x, y pair, zero by default, compared by coordinates.
 */
package com.vallanix.crtrack;

public   class IntergePoint
{
    public int x = 0;
    public int y = 0;

    public boolean equals(IntergePoint p)
    {
        return ((p.x == x) && (p.y == y));
    }
}
