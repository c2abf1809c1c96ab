/*
 * Bottom sheet offering gallery and camera choices. It reports the choice to its host and then
 * closes itself. onAttach casts the host context to BottomSheetListener, so attaching to a host
 * that does not implement it fails at once. A gallery tap passes 1 and a camera tap passes 2.
 */
package com.albevel.expandsales.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albevel.expandsales.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * This class is used to display the options for the gallery and the camera.
 */
public class AttachmentBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onAttach, which runs before onCreateView, so the click handlers always have a
     * listener to call.
     */
    private BottomSheetListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_attchment_bottom_sheet, container, false);

        TextView gallery = view.findViewById(R.id.tvGallery);
        TextView camera = view.findViewById(R.id.tvCamera);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.onButtonClicked(1);
                dismiss();

            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onButtonClicked(2);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Receives 1 for gallery or 2 for camera.
     */
    public interface BottomSheetListener {
        void onButtonClicked(int i);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            mListener = (BottomSheetListener) context;
        } catch (ClassCastException e) {
            // The exception is rethrown with the host's name, so the crash log shows which context
            // is missing the interface.
            throw new ClassCastException(context.toString() + " must implement BottomSheetListener");
        }
    }
}
