/*
 * Builds the content of a caller-supplied CustomDialog. Public fields and the two setters only
 * record values. create() then inflates the layout, copies those values into whichever views the
 * layout has, installs the result as the dialog's content and returns that same dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.launcherin.R;

/**
 * Fills a CustomDialog from a layout: the callers set title, message and icon, then the two
 * buttons, then call create(). The layout shows what it has of txtDialogTitle, txtDialogMessage,
 * icon, positiveButton and negativeButton.
 */
public final class DialogBuilder {
    public String title;
    public String message;
    /** Drawable shown in the layout's icon view; 0 shows none. */
    public int icon;
    /**
     * The dialog given to the constructor is the one that create() fills and returns, and the one
     * every button listener receives.
     */
    private final CustomDialog dialog;
    private final Context context;
    private final int layoutId;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(CustomDialog dialog, Context context, int layoutId) {
        this.dialog = dialog;
        this.context = context;
        this.layoutId = layoutId;
    }

    public final DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public final DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public final CustomDialog create() {
        // The layout is inflated with no parent, so its root's layout attributes are not applied.
        // Each call to create() inflates a new view tree and replaces the earlier content.
        View content = LayoutInflater.from(this.context).inflate(this.layoutId, null);
        TextView titleView = (TextView) content.findViewById(R.id.txtDialogTitle);
        // A view the layout lacks, or a field left null, is skipped, so the layout's own text
        // stays.
        if (titleView != null && this.title != null) {
            titleView.setText(this.title);
        }
        TextView messageView = (TextView) content.findViewById(R.id.txtDialogMessage);
        if (messageView != null && this.message != null) {
            messageView.setText(this.message);
        }
        ImageView iconView = (ImageView) content.findViewById(R.id.icon);
        if (iconView != null && this.icon != 0) {
            iconView.setImageResource(this.icon);
        }
        bindButton((Button) content.findViewById(R.id.positiveButton), this.positiveText,
                this.positiveListener, DialogInterface.BUTTON_POSITIVE);
        bindButton((Button) content.findViewById(R.id.negativeButton), this.negativeText,
                this.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        // The content is set only after all views are bound, so the dialog shows them already
        // filled in.
        this.dialog.setContentView(content);
        return this.dialog;
    }

    /**
     * A button without text stays hidden. A button without a listener only closes the dialog.
     */
    private void bindButton(Button button, String text, final DialogInterface.OnClickListener listener,
            final int which) {
        if (button == null) {
            return;
        }
        // Missing text hides the button (GONE). A button that is shown but has no listener only
        // dismisses the dialog.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A given listener is called in place of the dismiss, so the dialog stays open
                    // unless that listener closes it.
                    listener.onClick(DialogBuilder.this.dialog, which);
                } else {
                    DialogBuilder.this.dialog.dismiss();
                }
            }
        });
    }
}
