package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a name editor: read the edited name, set it, and close the editor.
 */
public interface NameEditView extends IBaseView {
    void closeEditor();

    String getEditedName();

    void setEditedName(String name);

}
