package pl.lanvovio.dietandtraining.generated.callback;

import android.view.View;

/**
 * A click listener that hands the click on to a binding's Listener together with the source id
 * it was created with, so one binding can tell several of its listeners apart.
 */
public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
