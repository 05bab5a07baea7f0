package com.google.android.play.core.review;

import android.content.Context;
import com.google.android.play.core.review.testing.FakeReviewManager;

/**
 * Stands for ReviewManagerFactory of Play Core (1.9.0 is served and used for the rest of the
 * review API), whose ReviewManager binds to the Play Store's review service, which can't be had
 * here. Hands out Play Core's own FakeReviewManager instead: the review flow is requested and
 * "shown" at once, without any UI, and completes successfully.
 */
public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
