/*
 * Wraps the caller's text-sticker listener in a StickerView.OperationListener, so each delete,
 * edit and top callback arrives typed as this MyCustomTextView rather than as the base type. Touch
 * handling, drawing and edit mode all come unchanged from StickerView.
 */
package com.example.squarephoto.MyActivity;

import android.content.Context;

import com.StickerView.StickerView;

/**
 * A text sticker: the text rendered to a bitmap, with all of StickerView's behaviour; its
 * listener is handed the text sticker itself.
 */
public class MyCustomTextView extends StickerView {

    public interface OperationListener {
        void onDeleteClick(MyCustomTextView stickerView);

        void onEdit(MyCustomTextView stickerView);

        void onTop(MyCustomTextView stickerView);
    }

    public MyCustomTextView(Context context) {
        super(context);
    }

    /**
     * Overloads rather than overrides the inherited setter, since the parameter type differs;
     * calling the base setter with a StickerView.OperationListener still compiles and skips this
     * wrapping.
     */
    public void setOperationListener(final OperationListener operationListener) {
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick(StickerView stickerView) {
                // The stickerView argument is ignored: StickerView passes itself, so
                // MyCustomTextView.this is the same object, already of the type the caller's
                // listener takes.
                operationListener.onDeleteClick(MyCustomTextView.this);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(MyCustomTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(MyCustomTextView.this);
            }
        });
    }
}
