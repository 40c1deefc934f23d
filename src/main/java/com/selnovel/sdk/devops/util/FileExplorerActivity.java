/*
 * Browses the app's internal and external sandbox directories, starting either at a virtual root
 * or at a directory passed in the intent. The virtual root lists both sandbox roots plus any files
 * passed in the intent. listDirectory is the single entry for real directories: it sets currentDir
 * and currentFiles, sorts them, rebuilds the clickable path bar and refreshes fileAdapter, which
 * binds rows straight from currentFiles. Every listing goes through fileFilter, so the directory
 * switch, name regex and search keyword all apply together. Copy and move are two-step: the
 * long-press menu stores clipboardFile and pendingAction and shows the action panel, and the
 * confirm button pastes into whatever directory is shown then.
 */
package com.selnovel.sdk.devops.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.display.QcImageActivity;
import com.selnovel.sdk.devops.ui.LogDetailActivity;
import com.selnovel.sdk.devops.util.files.browser.DbViewActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import core.AppContext;
import common.DrawableIds;
import common.Ids;
import common.LayoutIds;

public class FileExplorerActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate and loadCollectedFiles: a boolean that hides directories
     * when false, a regex string for file names, a File to start from, and (below) a File array
     * for the virtual root.
     */
    public static final String KEY_SHOW_DIRECTORY = "KEY_SHOW_DIRECTORY";
    public static final String KEY_REG = "KEY_REG";
    public static final String KEY_TARGET_DIR = "KEY_TARGET_DIR";
    /**
     * These labels are both the menu text and the switch keys in showItemMenu and onPasteClick, so
     * a label and its case must stay identical.
     */
    private static final String FILE_DELETE = "删除";
    private static final String FILE_COPY_OTHER_DIR = "复制到其他目录";
    private static final String FILE_MOVE_OTHER_DIR = "移动到其他目录";
    private static final String FILE_RENAME = "重命名";
    private static final String FILE_SHARE = "发送";
    private boolean showDirectories = true;
    private static final String FILE_QRCODE = "二维码查看";

    /**
     * Formats each row's lastModified time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Files passed under KEY_COLLECT_FILES; rows whose File equals one of these show the checked
     * icon. Starts as an immutable empty list.
     */
    private List<File> checkedFiles = Collections.emptyList();
    /**
     * FILE_COPY_OTHER_DIR or FILE_MOVE_OTHER_DIR, set from the item menu and read by onPasteClick;
     * it stays null until one of them is chosen, which is also what first shows the action panel.
     */
    String pendingAction;

    /**
     * Exactly the rows the adapter shows: either the virtual root array or the filtered, sorted
     * listing of currentDir.
     */
    File[] currentFiles;
    /**
     * Null means the virtual root is shown; search and paste only act while it holds a real
     * directory.
     */
    File currentDir;
    RecyclerView recyclerView;
    View actionPanel;
    TextView actionLabel;
    /**
     * Compiled from KEY_REG and matched with find() against file names only, so a partial match
     * passes; e.g. pattern "log" accepts "app.log.txt".
     */
    Pattern filterPattern;

    /**
     * Source picked for a pending copy or move; used once the paste is confirmed.
     */
    File clipboardFile;
    private File internalRoot;
    private File externalRoot;
    EditText searchEdit;
    private LinearLayoutCompat pathBar;
    private File targetDir;
    public static final String KEY_COLLECT_FILES = "KEY_COLLECT_FILES";
    /**
     * Trimmed and lower-cased by the search box watcher; null or empty means no search.
     */
    String searchKeyword;
    /**
     * Delegates to acceptFile at each call, so every listing uses the filter settings current at
     * that moment.
     */
    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return FileExplorerActivity.this.acceptFile(file);
        }
    };

    /**
     * Copies src into dstPath as dstPath/src.getName(). The separator is appended so only true
     * descendants are refused: with src "/a/b", a dstPath of "/a/b/c" is rejected, while "/a/bc"
     * is allowed. A name already present at the destination is refused. Directories recurse child
     * by child and stop at the first false; files copied before that stay in place.
     */
    boolean copyRecursive(File src, File dstPath){
        //如果目标路径包含源路径，则返回失败
        if (dstPath.getPath().equals(src.getPath()) || dstPath.getPath().startsWith(src.getPath() + File.separator)){
            Toast.makeText(this,"不能复制到子目录",Toast.LENGTH_LONG).show();
            return false;
        }
        File dstFile = new File(dstPath,src.getName());
        //如果目标目录已经存在，则返回错误
        if (dstFile.exists()){
            Toast.makeText(this,"无法复制，目标目录已经存在"+src.getName(),Toast.LENGTH_LONG).show();
            return false;
        }
        if (src.isFile()){
            try (RandomAccessFile raf = new RandomAccessFile(src,"r");
                 FileOutputStream out = new FileOutputStream(dstFile)){
                // 20 KB buffer. The loop starts with count 0, so the first write writes nothing,
                // then it reads and writes until read returns -1.
                byte[]  buffer = new byte[20*1024];
                for (int count=0; count != -1; count = raf.read(buffer)){
                    out.write(buffer,0,count);
                }
                out.flush();
            }catch (IOException e){
                Toast.makeText(this,"复制"+src.getPath()+"失败",Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }else{
            //如果目标目录不存在，则创建
            if (dstFile.mkdirs()){
                File[] listFiles = src.listFiles();
                // listFiles gives null when src cannot be listed.
                if(listFiles==null) return false;
                for (File listFile : listFiles) {
                    if (!copyRecursive(listFile, dstFile)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }
    private RecyclerView.Adapter fileAdapter = new RecyclerView.Adapter(){
        @Override
        public int getItemCount() {
            // currentFiles is null before the first listing, which shows as an empty list.
            return currentFiles == null ? 0 : currentFiles.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = currentFiles[position];
            // The checked icon replaces the folder or file icon; indexOf relies on File.equals,
            // which compares paths.
            ImageView selectIc = holder.itemView.findViewById(Ids.iv_file_type);
            int resource = file.isDirectory() ? DrawableIds.ic_folder : DrawableIds.ic_file;
            selectIc.setImageResource(
                    checkedFiles != null && checkedFiles.indexOf(file) >= 0 ? DrawableIds.ic_checked : resource);
            ImageView ivIcon = holder.itemView.findViewById(Ids.iv_thumbnail);
            // Thumbnails only for names ending in .png, .jpg or .gif, case-sensitively.
            // NoClassDefFoundError is caught so rows still bind if Glide classes are absent at run
            // time.
            if (file.isFile() && (file.getName().endsWith(".png")||file.getName().endsWith(".jpg")||file.getName().endsWith(".gif"))){
                ivIcon.setVisibility(View.VISIBLE);
                try {
                    Glide.with(ivIcon).load(file).into(ivIcon);
                }catch (NoClassDefFoundError e){}
            }else{
                ivIcon.setVisibility(View.GONE);
            }
            TextView tvName = holder.itemView.findViewById(Ids.tv_name);
            TextView tvTime = holder.itemView.findViewById(Ids.tv_time);
            // The label is built in three steps: display name, then "(count" or "(size", then ")".
            // E.g. a directory with 3 accepted children gives "logs(3)", and a 2048-byte file
            // gives "a.txt(2KB)".
            tvName.setText(file.equals(internalRoot) ? "内部沙盒根目录"
                    : file.equals(externalRoot) ? "外部沙盒根目录" : file.getName());
            // The count goes through fileFilter, so it reflects the regex, the directory switch
            // and the current search.
            File[] subFiles = file.isDirectory() ? file.listFiles(fileFilter) : null;
            tvName.setText(file.isDirectory() ? tvName.getText()+"("+(subFiles == null ? 0 : subFiles.length)
                    : tvName.getText()+"(" + formatSize(file));
            tvName.setText(tvName.getText() + ")");
            tvTime.setText(dateFormat.format(file.lastModified()));

            // Click handlers read the file from this tag, so recycled views always act on the file
            // bound last.
            holder.itemView.setTag(file);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_file, parent, false);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return showItemMenu(v);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
            return new RecyclerView.ViewHolder(view){
                @Override
                public String toString() {
                    return super.toString();
                }
            };
        }
        // Builds the option list per file; share appears only for regular files. The chosen label
        // is looked up with items.get(which) and used as the switch key.
        private boolean showItemMenu(View v){
            File file = (File) v.getTag();
            List<String> items = new ArrayList<>();
            items.add(FILE_DELETE);
            items.add(FILE_RENAME);
            items.add(FILE_COPY_OTHER_DIR);
            items.add(FILE_MOVE_OTHER_DIR);
            if (file.isFile()){
                items.add(FILE_SHARE);
            }
            String[] arrayItems = items.toArray(new String[items.size()]);

            new AlertDialog.Builder(FileExplorerActivity.this).setItems(arrayItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String key = items.get(which);
                    switch (key){
                        case FILE_DELETE:
                            new AlertDialog.Builder(FileExplorerActivity.this)
                                    .setTitle("确认删除?")
                                    .setPositiveButton("确定",(dialogInterface, i) -> deleteFileAction(file,dialogInterface,i))
                                    .show();
                            break;
                        case FILE_RENAME:
                            EditText etFileName = new EditText(FileExplorerActivity.this);
                            etFileName.setText(file.getName());
                            // Puts the cursor before the last character of the current name.
                            etFileName.setSelection(file.getName().length()-1);
                            new AlertDialog.Builder(FileExplorerActivity.this)
                                    .setView(etFileName)
                                    .setTitle("修改名称")
                                    .setPositiveButton("确定",(dialogInterface, i) -> renameFile(etFileName,file,dialogInterface,i))
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            })
                                    .show();
                            break;
                        case FILE_COPY_OTHER_DIR:
                            // Nothing is copied yet: the source is stored and the panel shown, so
                            // the user can browse to a target and confirm there.
                            clipboardFile = file;
                            actionLabel.setText("复制到当前目录");
                            pendingAction = FILE_COPY_OTHER_DIR;
                            actionPanel.setVisibility(View.VISIBLE);
                            break;
                        case FILE_MOVE_OTHER_DIR:
                            clipboardFile = file;
                            pendingAction = FILE_MOVE_OTHER_DIR;
                            actionLabel.setText("移动到当前目录");
                            actionPanel.setVisibility(View.VISIBLE);
                            break;
                        case FILE_SHARE:
                            // Sharing goes through a copy under the external cache's
                            // "external-cache-ylog" folder with the same name, replaced each time.
                            // copyFile deletes the copy on failure, so the exists check skips
                            // sharing when copying failed.
                            File tmpFile = new File(getExternalCacheDir() + "/external-cache-ylog/" + file.getName());
                            copyFile(file,tmpFile);
                            if (!tmpFile.exists()) break;
                            Uri uri = FileUtil.getUri(FileExplorerActivity.this, tmpFile);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The MIME type is "text/xml" whatever the file's type.
                            intent.setType("text/xml");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_SUBJECT,"分享文件");
                            intent = Intent.createChooser(intent,"文件");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        case FILE_QRCODE:
                            // The limit is 30 × 1024 × 1024 = 31,457,280 bytes; larger files only
                            // get a toast.
                            if (file.length()> 1024*1024*30){
                                Toast.makeText(AppContext.getContext(),
                                        "超过30M，不支持二维码查看",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            File tmpFile2 = new File(getExternalCacheDir() + "/external-cache-ylog/" + file.getName());
                            copyFile(file,tmpFile2);
                            QcImageActivity.launch(FileExplorerActivity.this,tmpFile2);
                            break;
                        default:
                    }
                }
            }).show();
            return true;
        }

        // A directory is opened when a paste is pending or it has accepted children; anything else
        // is dispatched by name. The first .txt and image checks use the lower-cased name, the
        // later ones the name as is. E.g. "A.PNG" opens as a picture, while "x.DB" falls through
        // to text mode.
        private void onItemClick(View v) {
            File file = (File) v.getTag();
            // While a copy or move is pending, any directory opens, so an empty target
            // directory can still be entered to paste into.
            File[] subFiles = file.listFiles(fileFilter);
            if (file.isDirectory() && (actionPanel.isShown() ||
                    subFiles != null && subFiles.length>0)){
                listDirectory(file);
            }else{
                String fileName = file.getName();
                String fileToLow = fileName.toLowerCase();
                if (fileToLow.endsWith(".txt")){
                    LogDetailActivity.launchWritableTextFile(file);
                }else if (fileToLow.endsWith(".png")||fileToLow.endsWith(".jpg")||fileToLow.endsWith(".jpeg")
                || fileToLow.endsWith(".gif")){
                    PicViewerActivity.showPicture(FileExplorerActivity.this,file.getPath());
                }else if (fileName.contains(".xlog.bak") || fileName.endsWith(".xlog")){
                    LogDetailActivity.launchXlogFile(file);
                }else if (fileName.endsWith(".xml") || fileName.endsWith(".txt") || fileName.endsWith(".html")){
                    LogDetailActivity.launchWritableTextFile(file);
                }else if (fileName.endsWith(".realm")){
                    DbViewActivity.openRealmFile(FileExplorerActivity.this,file);
                }else if (fileName.endsWith(".db")){
                    DbViewActivity.openSqliteFile(FileExplorerActivity.this,file);
                }else{
                    // Reached by a directory with no accepted children while no paste is pending.
                    if (file.isDirectory()){
                        Toast.makeText(FileExplorerActivity.this,"空目录",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(FileExplorerActivity.this,"暂不支持，尝试文本模式打开",Toast.LENGTH_SHORT).show();
                        LogDetailActivity.launchWritableTextFile(file);
                    }
                }
            }
        }

    };


    /**
     * Depth first: children are deleted before their directory, because File.delete does not
     * remove a non-empty directory. Return values of delete are not checked.
     */
    void deleteRecursive(File file) {
        //如果是目录，则删除子目录和子文件，然后删除目录
        if (file.isDirectory()){
            File[] files = file.listFiles();
            for (File subFile:files) {
                deleteRecursive(subFile);
            }
        }
        //删除
        file.delete();
    }

    /**
     * Bytes below 1024 show as "B"; below 1024 whole KB (integer division) they show in KB;
     * otherwise in MB, all with at most one decimal. E.g. 1536 gives "1.5KB". 1,048,575 gives 1023
     * whole KB, so it stays in KB and prints "1024KB" after rounding. 3,145,728 gives "3MB".
     */
    private String formatSize(File file) {
        DecimalFormat df = new DecimalFormat("#.#");
        if (file.length() < 1024){
            return "" + file.length() + "B";
        }else if (file.length()/1024 < 1024){
            return "" + df.format(file.length()/1024.0) + "KB";
        }else {
            return "" + df.format(file.length()/(1024.0*1024.0)) + "MB";
        }
    }
    /**
     * A directory matches if any file anywhere below it matches or its own name contains the
     * keyword; a file matches on its name alone. The keyword is already lower case, so the match
     * ignores case. The whole subtree may be walked for each entry.
     */
    private boolean matchesKeyword(File file) {
        if (!file.isFile()){
            File[] subFiles = file.listFiles();
            if (subFiles!=null){
                for (File subFile: subFiles) {
                    boolean matchesKeyword = matchesKeyword(subFile);
                    if (matchesKeyword) {
                        return true;
                    }
                }
            }

        }
        String keyword = searchKeyword;
        String name = file.getName();
        return name.toLowerCase().contains(keyword);
    }

    /**
     * Must run after targetDir is read and after the views are found, since listDirectory uses
     * pathBar and searchEdit. The sandbox roots are the parents of the app's internal and external
     * files directories.
     */
    private void initRoots() {
        File filesDir = getFilesDir();
        internalRoot = filesDir.getParentFile();
        externalRoot = getExternalFilesDir("").getParentFile();
        //未指定起始目录
        if (targetDir == null){
            loadCollectedFiles();
        }else{
            listDirectory(targetDir);
        }
    }

    /**
     * Checks run in order: directories are dropped when hidden, the regex applies only to regular
     * files so directories pass it, then the search keyword is applied last.
     */
    private boolean acceptFile(File file) {
        if (!showDirectories && file.isDirectory()){
            return false;
        }
        if (file.isFile() && filterPattern !=null && !filterPattern.matcher(file.getName()).find()){
            return false;
        }
        if (!TextUtils.isEmpty(searchKeyword)){
            return matchesKeyword(file);
        }
        return true;
    }

    /**
     * The shown directory is taken from the first row's parent, or from currentDir when the list
     * is empty; for a real listing both give the directory being shown. At the virtual root the
     * first row is internalRoot, so default back handling runs. Back from a sandbox root returns
     * to the virtual root; otherwise the parent of the shown directory is listed. When started
     * with targetDir, leaving that directory finishes the activity.
     */
    @Override
    public void onBackPressed() {
        File baseFile = currentFiles.length != 0 ? currentFiles[0] : currentDir;
        File parentDir = currentFiles.length != 0 ? baseFile.getParentFile() : currentDir;
        //自定义跳转目录
        if (targetDir!=null && (targetDir.equals(parentDir) ||targetDir.equals(currentDir))){
            finish();
            return;
        }
        if (currentFiles.length != 0 && baseFile.equals(internalRoot)){
            super.onBackPressed();
        }else if(parentDir.equals(internalRoot) || parentDir.equals(externalRoot)){
            // Going back to the virtual root hides the path bar and search box and clears the
            // keyword, so the next real listing starts unfiltered.
            findViewById(Ids.path_container).setVisibility(View.GONE);
            searchEdit.setVisibility(View.GONE);
            searchEdit.setText(null);
            searchKeyword = null;
            loadCollectedFiles();
            recyclerView.getAdapter().notifyDataSetChanged();
            //主动把当前目录置为null，表示虚拟路径
            currentDir = null;
        }else{
            listDirectory(parentDir.getParentFile());
        }
    }

    /**
     * Parent directories are created first. On any failure the partial destination is deleted, so
     * callers can test dest.exists() to see whether the copy succeeded. Uses a 10,240-byte buffer.
     */
    private void copyFile(File src, File dest){
        // The copy is made afresh each time, so an older copy under this name is overwritten.
        // Nothing is copied when the destination is the source itself.
        if (dest.getAbsoluteFile().equals(src.getAbsoluteFile())){
            return;
        }
        dest.getParentFile().mkdirs();
        try (FileInputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(dest)){
            byte[] bys = new byte[20 * 512];
            int len;
            while ((len=inputStream.read(bys))!=-1){
                outputStream.write(bys,0,len);
            }
            outputStream.flush();
        }catch (Exception e){
            e.printStackTrace();
            dest.delete();
            Toast.makeText(this,"复制"+src.getPath()+"失败",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The new name stays in the same parent. The bound File is the same object stored in
     * currentFiles, so the == search finds it and replaces it in place; the list updates without
     * relisting, and the sort order is kept.
     */
    private void renameFile(EditText editText,File file, DialogInterface dialog, int which) {
        String newName = editText.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            Toast.makeText(AppContext.getContext(), "文件名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        File dest = new File(file.getParent(), newName);
        if (file.renameTo(dest)) {
            for (int i=0; i< currentFiles.length; i++){
                if (currentFiles[i] == file){
                    currentFiles[i] = dest;
                    break;
                }
            }
            fileAdapter.notifyDataSetChanged();
            Toast.makeText(AppContext.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppContext.getContext(), "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * After deleting, the parent is relisted so the row disappears.
     */
    private void deleteFileAction(File file, DialogInterface dialog, int which) {
        File parentFile = file.getParentFile();
        // 获取所要删除的文件的父目录对象
        deleteRecursive(file);
        listDirectory(parentFile);
    }


    /**
     * Extras are read before initRoots, because the first listing already needs targetDir, the
     * regex and the directory switch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_file_explorer);
        showDirectories = getIntent().getBooleanExtra(KEY_SHOW_DIRECTORY,true);
        targetDir = (File)getIntent().getSerializableExtra(KEY_TARGET_DIR);
        String regString = getIntent().getStringExtra(KEY_REG);
        if (!TextUtils.isEmpty(regString)){
            filterPattern = Pattern.compile(regString);
        }
        recyclerView = findViewById(Ids.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);

        actionPanel = findViewById(Ids.action_panel);
        actionLabel = actionPanel.findViewById(Ids.tv_action);
        // Cancel only hides the panel; clipboardFile and pendingAction keep their values until the
        // next menu choice replaces them.
        actionPanel.findViewById(Ids.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPanel.setVisibility(View.GONE);
            }
        });
        actionPanel.findViewById(Ids.btn_confirm).setOnClickListener(
                v -> onPasteClick(v));
        pathBar = findViewById(Ids.path_bar);
        searchEdit = findViewById(Ids.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is applied only inside a real directory with the search box visible.
                // Every edit relists currentDir, which repeats the recursive keyword match.
                if (currentDir!=null &&searchEdit.isShown() ){
                    String newKeyword = s.toString().trim().toLowerCase();
                    searchKeyword = newKeyword;
                    listDirectory(currentDir);
                }

            }
        });

        initRoots();
    }
    /**
     * Pastes into the directory shown now. It is refused at the virtual root. After confirmation
     * the panel is hidden whatever the outcome, and the directory is relisted only on success.
     */
    private void onPasteClick(View v){
        if (currentDir == null){
            Toast.makeText(this,"当前目录为虚拟根目录，请选择真实的目录",Toast.LENGTH_SHORT).show();
            return;
        }
        //复制粘贴操作
        switch (pendingAction){
            case FILE_COPY_OTHER_DIR:
                new AlertDialog.Builder(this).setTitle("确认复制文件?")
                        .setMessage("复制"+clipboardFile.getPath()+"到"+currentDir.getPath()+"目录下面")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        boolean success = copyRecursive(clipboardFile, currentDir);
                                        actionPanel.setVisibility(View.GONE);
                                        if (success){
                                            Toast.makeText(FileExplorerActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                                            listDirectory(currentDir);
                                        }
                                    }
                                })
                        .show();
                break;
            case FILE_MOVE_OTHER_DIR:
                new AlertDialog.Builder(this).setTitle("确认复制文件?")
                        .setMessage("复制" + clipboardFile.getPath() + "到" + currentDir.getPath() + "目录下面")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        boolean success = moveFile(clipboardFile, currentDir);
                                        actionPanel.setVisibility(View.GONE);
                                        if (success){
                                            Toast.makeText(FileExplorerActivity.this,"移动成功",Toast.LENGTH_SHORT).show();
                                            listDirectory(currentDir);
                                        }
                                    }
                                })
                        .show();
                break;
        }
    }
    /**
     * Directories sort before files; otherwise names are compared and the result negated, so names
     * run in descending order, e.g. "b" before "a". Only the sign of the large constants matters.
     */
    private static int compareFiles(File file1, File file2) {
        //重要，目录排在前面
        if (file1.isDirectory() && file2.isFile()){
            return -1073741823;
        }
        if (file1.isFile() && file2.isDirectory()){
            return 1073741823;
        }
        return - file1.getName().compareTo(file2.getName());
    }

    /**
     * Path bar click: lists the directory that segment stands for.
     */
    private void onPathClick(File file, View view) {
        listDirectory(file);
    }

    /**
     * Moving is a single renameTo, so nothing is copied. renameTo may fail, for example across
     * file systems, and then false is returned without a message.
     */
    boolean moveFile(File src, File dstDir){
        // Moves are refused into the source itself or a path below it and when the name already
        // exists at the destination.
        if (dstDir.getPath().equals(src.getPath()) || dstDir.getPath().startsWith(src.getPath() + File.separator)){
            Toast.makeText(this,"不能移动到子目录",Toast.LENGTH_LONG).show();
            return false;
        }
        File dstFile = new File(dstDir,src.getName());
        if (dstFile.exists()){
            String message = "无法移动，目标目录已经存在" + src.getName();
            Toast.makeText(this,message,Toast.LENGTH_LONG).show();
            return false;
        }
        return src.renameTo(dstFile);
    }

    /**
     * Builds the virtual root: internalRoot, externalRoot, then the passed files in order; e.g. 3
     * passed files give 5 rows. It neither notifies the adapter nor touches currentDir, so callers
     * must do both.
     */
    private void loadCollectedFiles(){
        File[] files = (File[]) getIntent().getSerializableExtra(KEY_COLLECT_FILES);
        if (files!=null) {
            checkedFiles = Arrays.asList(files);
        }
        currentFiles = new File[2+(files==null?0:files.length)];
        currentFiles[0] = internalRoot;
        currentFiles[1] = externalRoot;
        if (files!=null){
            for (int i=2;i<currentFiles.length;i++) {
                currentFiles[i] = files[i-2];
            }
        }
    }

    /**
     * Sets currentDir and currentFiles, then sorts. If the comparator sort throws, it falls back
     * to File's natural ordering by path.
     */
    void listDirectory(File dir) {
        this.currentDir = dir;
        this.currentFiles = dir.listFiles(fileFilter);
        try {
            Arrays.sort(this.currentFiles, (o1, o2) -> compareFiles(o1,o2));
        }catch (Exception e){
            Arrays.sort(this.currentFiles);
        }
        pathBar.removeAllViews();
        searchEdit.setVisibility(View.VISIBLE);
        // Builds the breadcrumbs by walking up from dir, inserting each segment at index 0 so they
        // read from top to bottom. The walk stops at a directory named like the package, labelled
        // InnerDir when it is internalRoot and OutDir otherwise; failing that, it runs to the file
        // system root.
        while (dir!=null){
            TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);
            textView.setText("/ "+dir.getName()+" ");
            File finalDir = dir;
            textView.setOnClickListener(
                    v -> onPathClick(finalDir,v));
            pathBar.addView(textView,0);
            if (dir.getName().equals(getPackageName())){
                textView.setText(internalRoot.equals(dir)?"InnerDir":"OutDir");
                break;
            }
            dir = dir.getParentFile();
        }
        // The path bar is only shown when no start directory was passed in.
        if (targetDir == null){
            findViewById(Ids.path_container).setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
