/*
 * Implementers must handle all three events, as no default methods are given.
 */
package pager;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface PagerCallback {
    void onInitComplete();

    void onPageSelected(int position, boolean isLast);

    void onPageRelease(boolean next, int position);
}
