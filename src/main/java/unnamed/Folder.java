package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.baidu.launcherin.R;

/**
 * An open folder over the workspace: a title button (tap closes, long press renames) above the
 * folder's apps (tap starts one, long press drags it out). While open it takes drops of dragged
 * items when it is a DropTarget; a drag's local state is an ObjectPair of its DragSource and the
 * dragged item.
 */
public class Folder extends LinearLayout implements DragSource, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener, View.OnLongClickListener {

    protected FolderInfo folderInfo;
    protected AbsListView content;
    protected HostActivity launcher;
    /**
     * The app being dragged out of this folder, if any.
     */
    protected AppItem dragItem;
    private Button titleButton;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.content = (AbsListView) findViewById(R.id.folder_content);
        this.content.setOnItemClickListener(this);
        this.content.setOnItemLongClickListener(this);
        this.titleButton = (Button) findViewById(R.id.folder_close);
        this.titleButton.setOnClickListener(this);
        this.titleButton.setOnLongClickListener(this);
    }

    protected void bind(FolderInfo info) {
        this.folderInfo = info;
        this.titleButton.setText(info.title);
    }

    /**
     * Called once the folder is shown.
     */
    protected void onOpen() {
    }

    public void setContentAdapter(ListAdapter adapter) {
        this.content.setAdapter(adapter);
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = (AppItem) parent.getItemAtPosition(position);
        this.launcher.startActivity(item.intent);
    }

    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.dragItem = (AppItem) parent.getItemAtPosition(position);
        view.startDrag(null, new View.DragShadowBuilder(view), new ObjectPair(this, this.dragItem), 0);
        return true;
    }

    public final void onClick(View view) {
        this.launcher.closeFolder();
    }

    public final boolean onLongClick(View view) {
        this.launcher.folderInfo = this.folderInfo;
        this.launcher.showRenameDialog();
        return true;
    }

    /**
     * Hands the platform's drag events to the DropTarget calls; the drag's source hears how its
     * drop ended.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        ObjectPair drag = (ObjectPair) event.getLocalState();
        DropTarget target = this instanceof DropTarget ? (DropTarget) this : null;
        switch (event.getAction()) {
        case DragEvent.ACTION_DRAG_LOCATION:
            if (target != null) {
                target.onDragOver(drag.second);
            }
            break;
        case DragEvent.ACTION_DRAG_EXITED:
            if (target != null) {
                target.onDragExit();
            }
            break;
        case DragEvent.ACTION_DROP:
            if (target == null || !target.acceptDrop(drag.second)) {
                return false;
            }
            target.onDrop((DragSource) drag.first, (int) event.getX(), (int) event.getY(), 0, 0, drag.second);
            ((DragSource) drag.first).onDropCompleted(this, true);
            break;
        case DragEvent.ACTION_DRAG_ENDED:
            if (drag.first == this && !event.getResult()) {
                onDropCompleted(null, false);
            }
            break;
        }
        return true;
    }

    /**
     * A folder that is no DropTarget keeps its apps; UserFolder drops the one dragged out.
     */
    public void onDropCompleted(View target, boolean success) {
        this.dragItem = null;
    }
}
