/*
 * Extends LinearLayoutManager so a PagerSnapHelper snaps one page per fling and page events go to
 * a PagerCallback. Both scroll methods record the last scroll delta, and the child-detach handler
 * uses its sign to report which way a page left. onAttachedToWindow attaches the snap helper and
 * the child attach listener, so callbacks begin only once the RecyclerView is attached. A page is
 * reported only when scrolling goes idle.
 */
package com.welvavo.mojjvideostatusapp.Interface;

import androidx.recyclerview.widget.PagerSnapHelper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pager.PagerCallback;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerCallback pageSelectedListener;
    /**
     * Sign of the latest dx or dy; a positive value means movement toward later items.
     */
    public int scrollDelta;
    public PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        // When the orientation is horizontal no scroll is consumed, though the delta is still
        // stored above.
        return getOrientation() == HORIZONTAL ? 0 : super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // The snap helper and the attach listener are bound to the RecyclerView passed in here.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            // idle
            case RecyclerView.SCROLL_STATE_IDLE:
                // Only the idle state reports a page; the second argument is true when the
                // position equals getItemCount() - 1.
                int currentPosition = getPosition(snapHelper.findSnapView(this));
                if (pageSelectedListener != null) {
                    // Reports only while exactly one child is attached, so a partly visible
                    // neighbour suppresses the report.
                    if (getChildCount() == 1) {
                        pageSelectedListener.onPageSelected(currentPosition, currentPosition == getItemCount() - 1);
                    }
                }
                break;
            // dragging
            case RecyclerView.SCROLL_STATE_DRAGGING:
                getPosition(snapHelper.findSnapView(this));
                break;
            // settling
            case RecyclerView.SCROLL_STATE_SETTLING:
                getPosition(snapHelper.findSnapView(this));
                break;
        }
    }


    /**
     * Shared by both callbacks below; it reads pageSelectedListener and scrollDelta from the
     * enclosing manager.
     */
    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // onInitComplete fires when a child attaches and leaves the child count at one, as
            // happens when the first page appears.
            if (pageSelectedListener != null) {
                if (getChildCount() == 1) {
                    pageSelectedListener.onInitComplete();
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero delta counts as forward, so onPageRelease gets true.
            if (scrollDelta >= 0) {
                if (pageSelectedListener != null) {
                    // The position is taken from the view as it detaches.
                    pageSelectedListener.onPageRelease(true, getPosition(view));
                }
            } else {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageRelease(false, getPosition(view));
                }
            }
        }


    };
}
