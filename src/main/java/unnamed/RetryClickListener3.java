/*
 * Retry button handler for the fragment's error view. It hides the error view and reloads with the
 * current sort type when its mode is network access or no compatible data. It then hides the retry
 * button, image and failure text it was built with. The color-page mode hides these views but
 * starts no reload.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class RetryClickListener3 implements View.OnClickListener {

        RetryClickListener3(RecommendFragment recommendF, int error, Button button, ImageView imageview, TextView textview) {
            this.fragment = recommendF;
            this.mode = error;
            this.retryButton = button;
            this.failedImage = imageview;
            this.failedText = textview;
        }

        @Override
        public final void onClick(View v) {
            // The mode here only picks texts, since with show false every error widget is hidden.
            fragment.showErrorView(false, RecommendHandler.ERROR_NET_ACCESS);
            if (mode == RecommendHandler.ERROR_NET_ACCESS) {
                fragment.reload(fragment.sourceType);
            } else if (mode == RecommendHandler.ERROR_NO_COMPATIABLE_DATA) {
                fragment.reload(fragment.sourceType);
            }

            retryButton.setVisibility(android.view.View.GONE);
            failedImage.setVisibility(android.view.View.GONE);
            failedText.setVisibility(android.view.View.GONE);
        }

        private final RecommendFragment fragment;
        private final int mode;
        private final Button retryButton;
        private final ImageView failedImage;
        private final TextView failedText;
    }
