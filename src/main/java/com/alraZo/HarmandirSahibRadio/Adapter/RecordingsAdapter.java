package com.alraZo.HarmandirSahibRadio.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraZo.HarmandirSahibRadio.App.Config;
import com.alraZo.HarmandirSahibRadio.R;
import com.alraZo.HarmandirSahibRadio.Utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists recording file names from Config.RECORDING_FOLDER on external storage. Each row can rename
 * a file in place, play it or delete it. mItems holds every name, and filterList holds the names
 * on screen.
 */
public class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.ViewHolder> {
    private List<String> mItems,filterList;
    private FragmentManager mFragmentManager;
    private Context mContext;
    public RecordingsAdapter(Context mContext,FragmentManager mFragmentManager,List<String> mItems) {
        this.mItems = mItems;
        this.mFragmentManager = mFragmentManager;
        this.mContext=mContext;
        filterList=new ArrayList<>();
        filterList.addAll(this.mItems);

    }

    @Override
    public RecordingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recording_file_list_row, parent, false);
        return new ViewHolder(view);
    }
    /**
     * One field shared by all rows. It holds the name typed most recently into any row.
     */
    private String RenameFileName="";
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String RecordingfileName =filterList.get(position);
        // A rename happens only when the name field loses focus, not on every keystroke.
        holder. FileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    final int rowPosition = (Integer) v.getTag();
                    EditText txtFileName = (EditText) v;
                    Log.d("FileName",txtFileName.getText().toString());
                    Log.d("HD FileName",""+RecordingfileName);
                    RenameFileName = txtFileName.getText().toString();
                    File folder = new File(Environment.getExternalStorageDirectory() + File.separator + Config.RECORDING_FOLDER);


                    boolean folderExists = false;


                        if (folder.exists())
                            folderExists = true;
                        if (folderExists) {
                            // Both paths resolve inside the same folder, so the file stays in the
                            // recordings folder under its new name.
                            File from = new File(folder, RecordingfileName);
                            File to = new File(folder, RenameFileName);
                            Log.d("from", "" + from);
                            Log.d("to", "" + to);
                            // Skips the rename when the old file is gone or the typed name is
                            // unchanged. A name that another file already has is refused, so that
                            // file is not overwritten.
                            if (from.exists() && !from.equals(to)) {
                                if (!to.exists() && from.renameTo(to)) {
                                    Toast.makeText(mContext, "File Rename Changed Successfully", Toast.LENGTH_LONG).show();
                                    // Both lists take the new name, and the row is bound again so
                                    // its label, play and delete use it. Posted, since focus also
                                    // leaves while the list lays out its rows.
                                    mItems.set(mItems.indexOf(RecordingfileName), RenameFileName);
                                    filterList.set(rowPosition, RenameFileName);
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyItemChanged(rowPosition);
                                        }
                                    });
                                } else {
                                    Toast.makeText(mContext, "File Rename Failed", Toast.LENGTH_LONG).show();
                                }
                        }
                    }
                }

            }

        });
        holder. BtnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + Config.RECORDING_FOLDER);


                File file = new File(cacheDir.getAbsolutePath() + File.separator + RecordingfileName);
                Log.d("FILE", "" + Uri.fromFile(file));
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (DeviceUtils.IsHasmarshmallow()) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }
                // Shows the app picker every time. A null title uses the system default.
                mContext. startActivity(Intent.createChooser(intent,null));
            }
        });
        holder. BtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setMessage("Do you want to Delete ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Log.d("Delete", RecordingfileName);
                        File cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator + Config.RECORDING_FOLDER);
                        File file = new File(cacheDir.getAbsolutePath() + File.separator + RecordingfileName);
                        boolean deleted = file.delete();
                        // The row is removed only if the file was really deleted. On failure
                        // nothing changes and no message is shown.
                        if (deleted) {
                            Toast.makeText(mContext, "File Deleted Successfully", Toast.LENGTH_LONG).show();
                            // Removes the entry by the position captured at bind time, and from
                            // mItems too, so no later search shows it again.
                            filterList.remove(position);
                            mItems.remove(RecordingfileName);
                            // A full refresh rebinds every row, so the position captured in each
                            // listener matches the list again.
                            notifyDataSetChanged();

                        }
                    }



                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }


                });
                builder.create().show();
            }
        });

        // The text is set after the focus listener is attached. That listener fires only on focus
        // loss, so setting the text here does not trigger a rename.
        holder. FileName.setText(RecordingfileName);
        holder. FileName.setTag(position);
        holder.hdName.setText(RecordingfileName);
        holder.hdName.setTag(position);

    }

    /**
     * Matches text as a case-insensitive substring of the file name. Empty text restores every
     * name. The new list is built on a worker thread and handed to the UI thread, which shows it,
     * so mContext must be an Activity.
     */
    public void filter(final String text) {
        Log.d("Adapter Filter",text);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new filter list, so the one on screen is not changed off the UI thread
                final List<String> filtered = new ArrayList<>();
                // If there is no search value, then add all original list items to filter list
                if (text.isEmpty()) {
                    filtered.addAll(mItems);

                } else {
                    // Iterate in the original List and add it to filter list...
                    for (String obj : mItems) {
                        if (obj.toLowerCase().contains(text.toLowerCase())) {
                            // Adding the matching file name to filter list...
                            filtered.add(obj);
                        }
                    }
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set on Recycler View
                        filterList = filtered;
                        notifyDataSetChanged();

                    }
                });

            }}).start();

    }
    @Override
    public int getItemCount() {
        return filterList != null ? filterList.size() : 0;
    }

    /**
     * FileName is the editable name field. hdName shows the same name as plain text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView  hdName;
        private EditText FileName;
        private ImageView BtnEdit,BtnPlay,BtnDelete;
        public ViewHolder(View itemView) {
            super(itemView);
            FileName=itemView.findViewById(R.id.txtFileName);
            hdName=itemView.findViewById(R.id.hdName);
            BtnEdit=itemView. findViewById(R.id.BtnEdit);
            BtnDelete=itemView. findViewById(R.id.BtnDelete);
            BtnPlay=itemView. findViewById(R.id.BtnPlay);

        }
    }
    class ListItem {
        String FileName;
    }
}
