/*
 * A Runnable that, when run, reports the given LoopView's currently selected index to that view's
 * loopListener.
 */
package com.zalnelia.pethousemanager.invoice;

final class LoopRunnable implements Runnable {
    final LoopView loopView;

    LoopRunnable(LoopView loopview)
    {
        super();
        loopView = loopview;
    }

    public final void run()
    {
        loopView.loopListener.onItemSelect(LoopView.getSelectedItem(loopView));
    }
}
