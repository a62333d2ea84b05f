/*
 * Stand-in for the MagicIndicator library's pager title (obfuscated name kept as the app writes
 * it): its page entered or left, by the given share.
 */
package net.lucode.hackware.magicindicator.b.c.a;

public interface d {
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
