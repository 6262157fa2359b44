package com.welvavo.mojjvideostatusapp.Interface;

import a1.u_2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pager.PagerListener;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerListener pageSelectedListener;
    public int scrollDelta;
    public u_2 snapHelper = new u_2();

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(orientation, false);
    }

    @Override
    public int L0(int dx, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        // Both scroll overrides store the requested delta so the detach callback can tell which
        // way the list was moving.
        scrollDelta = dx;
        return super.L0(dx, recycler, state);
    }

    @Override
    public int N0(int dy, RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        scrollDelta = dy;
        // When r is 0 no scroll is consumed, though the delta is still stored above.
        return r == 0 ? 0 : super.B1(dy, recycler, state);
    }

    @Override
    public void f0(RecyclerView view) {
        snapHelper.a(view);
        // The list is created on first use so the attach listener can always be added.
        if (view.A == null) {
            view.A = new ArrayList<>();
        }
        view.A.add(attachListener);
    }

    @Override
    public void u0(RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        super.u0(recycler, state);
    }

    @Override
    public void B0(int state) {
        switch (state) {
            // idle
            case 0:
                // Only the idle state reports a page; the second argument is true when the
                // position equals J() - 1.
                int currentPosition = R(snapHelper.d(this));
                if (pageSelectedListener != null) {
                    if (y() == 1) {
                        pageSelectedListener.onPageSelected(currentPosition, currentPosition == J() - 1);
                    }
                }
                break;
            // dragging
            case 1:
                R(snapHelper.d(this));
                break;
            // settling
            case 2:
                R(snapHelper.d(this));
                break;
        }
    }


    public RecyclerView.n_2 attachListener = new RecyclerView.n_2() {
        @Override
        public void a(View view) {
            if (pageSelectedListener != null) {
                if (y() == 1) {
                    pageSelectedListener.onFirstPageAttached();
                }
            }
        }

        @Override
        public void b(View view) {
            // A zero delta counts as forward, so onPageDetached gets true.
            if (scrollDelta >= 0) {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageDetached(true, R(view));
                }
            } else {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageDetached(false, R(view));
                }
            }
        }


    };
}
