/*
 * Lists the running processes of other apps with their memory use, so the user can kill them by
 * swiping a row or by pressing a button that kills every checked row, and then reports how much
 * available memory grew. TaskList scans processes on a background thread and installs the
 * swipe-enabled adapter on the list; DialogTask kills the checked rows and opens a TaskDialog.
 * Closing that dialog calls onDialogDismiss, which starts a fresh TaskList. Both tasks share the
 * progress dialog field pd, the adapter and the ActivityManager, and onClick must record
 * beforeMemory before DialogTask compares against it.
 */
package advanced1.speed.booster;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import advanced1.speed.booster.TaskDialog.DialogDismissListener;
import advanced1.speed.booster.TaskKillDialog.DialogTaskKillListener;

import com.example.demopsychobooster.connection.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.galvomex.wordwormfree.R;
import com.galvomex.wordwormpor.process.AppShort;
import com.galvomex.wordwormpor.process.PackagesInfo;
import com.galvomex.wordwormpor.process.ProcessListAdapter;
import com.galvomex.wordwormpor.process.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskListActivity extends FragmentActivity implements
        OnDismissCallback, OnClickListener, DialogDismissListener,
        DialogTaskKillListener {
    /**
     * Largest per-process memory in bytes found by the latest scan; each scan resets it to 0
     * before looping.
     */
    public static int mem = 0;
    private ProcessListAdapter adapter = null;
    private ProgressDialog pd = null;
    private ActivityManager acm = null;
    /**
     * Set by DialogTask in the background and read in its onPostExecute to fill the result dialog.
     */
    private int processesKilled;
    /**
     * Bytes of available memory gained across a kill run, clamped at 0 when memory did not grow.
     */
    private int ramFreed;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    /**
     * Snapshot of available memory taken in onClick, before DialogTask starts killing.
     */
    private long beforeMemory;
    private long aftermemory;

    LinearLayout layout;
    private AdView adView;

    private Button btnKill;

    private ListView swipeListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder().build();

        setContentView(R.layout.task_list_layout);

        swipeListView = (ListView) findViewById(R.id.list);
        btnKill = (Button) findViewById(R.id.btnKill);
        btnKill.setOnClickListener(this);
        // The first scan starts here; its onPreExecute shows pd and its onPostExecute installs the
        // adapter.
        TaskList task = new TaskList(getApplicationContext());
        task.execute();

        // The kill paths use this field only after user input, so it is set by the time they run.
        acm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // get Internet status
        cd = new ConnectionDetector(this);
        // Check if Internet present
        isInternetPresent = cd.isConnectingToInternet();

        // The banner is added to the container only when a connection is reported; otherwise the
        // user just sees a toast.
        if (isInternetPresent) {
            adView = new AdView(this);
            adView.setAdUnitId(GlobalConst.PUBLISHER_ID);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.loadAd(adRequest);

            layout = (LinearLayout) findViewById(R.id.m_adContainer);
            layout.addView(adView);
        } else {
            Toast.makeText(getApplicationContext(), "Internet Connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exact string matches against six system process names: "com.android.phone" matches,
     * "com.android.phone:extra" does not. Matching processes are not pre-checked, and swiping them
     * asks for confirmation first.
     */
    private boolean isImportant(String pname) {
        if (pname.equals("android")
                || pname.equals("android.process.acore")
                || pname.equals("system")
                || pname.equals("com.android.phone")
                || pname.equals("com.android.systemui")
                || pname.equals("com.android.launcher")) {
            return true;
        }
        return false;
    }

    /**
     * Runs the same scan as TaskList.doInBackground, but synchronously, and installs the adapter
     * itself, so it touches swipeListView and must run on the UI thread.
     */
    public void DisplayList(Context ctx) {

        ActivityManager acm = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = acm
                .getRunningAppProcesses();

        mem = 0;
        ArrayList<TaskInfo> arrList = new ArrayList<TaskInfo>();
        PackagesInfo pInfo = new PackagesInfo(ctx);

        for (RunningAppProcessInfo runproInfo : pids) {

            String s = runproInfo.processName;
            // Substring test, so any process whose name contains this app's package name is
            // skipped, including its ":suffix" subprocesses.
            if (s.contains(getPackageName())) {
                continue;
            }

            // Only these four importance levels are listed; processes at any other level are
            // ignored.
            if (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26
                    || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE
                    || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                TaskInfo info = new TaskInfo(ctx, runproInfo);
                info.getAppInfo(pInfo);
                // Every non-important process starts checked, so the kill button targets it by
                // default.
                if (!isImportant(s)) {
                    info.setChceked(true);
                }
                if (info.isGoodProcess()) {

                    int pid = runproInfo.pid;

                    // One pid per query, so the returned array holds that process's single entry.
                    int pidarr[] = {pid};
                    Debug.MemoryInfo[] memoryInfoArray = acm
                            .getProcessMemoryInfo(pidarr);
                    for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                        // getTotalPss is in kilobytes, so multiplying by 1024 gives bytes: 20480
                        // KB becomes 20,971,520.
                        info.setMem(pidMemoryInfo.getTotalPss() * 1024);
                        if ((pidMemoryInfo.getTotalPss() * 1024) > mem) {

                            mem = (pidMemoryInfo.getTotalPss()) * 1024;
                        }
                    }

                    // Only processes with a nonzero PSS of their own are listed.
                    if (info.getMem() > 0) {
                        arrList.add(info);
                    }
                }

            }

        }

        AppShort shortmem = new AppShort();
        // Rows are ordered by the AppShort comparator before the adapter is built.
        Collections.sort(arrList, shortmem);
        adapter = new ProcessListAdapter(ctx, arrList);
        swipeListView.setFocusableInTouchMode(true);
        // SwipeDismissAdapter reports swiped rows to onDismiss, and the scale-in wrapper must be
        // bound to the list before it is set as the list's adapter.
        ScaleInAnimationAdapter scaleInAdapter = new ScaleInAnimationAdapter(
                new SwipeDismissAdapter(adapter, this));

        scaleInAdapter.setAbsListView(swipeListView);
        swipeListView.setAdapter(scaleInAdapter);
    }

    @Override
    public void onTaskKIll(int pos) {

        // Called by TaskKillDialog after the user confirms; pos is the row position that onDismiss
        // stored with setPos.
        TaskInfo info = adapter.getItem(pos);
        acm.killBackgroundProcesses(info.getPackageName());
        adapter.remove(adapter.getItem(pos));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDialogDismiss() {
        // Hidden until the reload finishes; TaskList.onPostExecute shows the list again only while
        // pd is still set.
        swipeListView.setVisibility(View.INVISIBLE);
        TaskList task = new TaskList(this);
        task.execute();

    }

    @Override
    public void onClick(View v) {
        // Records available memory before the kill run so DialogTask can compute the gain.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        acm.getMemoryInfo(mi);

        beforeMemory = mi.availMem;

        DialogTask execute_task = new DialogTask();
        execute_task.execute();

    }

    /**
     * Picks the unit by comparing against powers of 1024: for 1536 bytes with decimal 0, 1536/1024
     * = 1.5 is formatted with HALF_UP rounding as "2 KB". The GB branch ignores decimal and always
     * prints two places, dividing by about 1024³.
     */
    public static String formatMemSize(long size, int decimal) {
        String retValue = "";
        if ((1024L) > size) {
            retValue = String.valueOf(size) + " B";
        } else if ((1024L * 1024L) > size) {
            retValue = String
                    .valueOf(String.format("%." + decimal + "f",
                            ((float) size / 1024.0f))) + " KB";
        } else if ((1024L * 1024L * 1024L) > size) {
            retValue = String.valueOf(String.format("%." + decimal + "f",
                    (float) size / 1048576.0f)) + " MB";
        } else {
            retValue = String.valueOf(String.format("%.2f",
                    (float) size / 1.073742E9f)) + " GB";
        }
        return retValue;
    }

    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
        // Positions arrive highest first, so removing one row does not shift the positions still
        // to be handled.
        for (int pos : reverseSortedPositions) {

            TaskInfo info = adapter.getItem(pos);
            // An important row is not removed: the confirm dialog takes over, and
            // notifyDataSetChanged redraws the swiped row. Other rows are killed by package name
            // and removed at once.
            if (isImportant(info.getPackageName())) {
                TaskKillDialog dailog = new TaskKillDialog();
                dailog.setPos(pos);
                dailog.setIcon(info.getIcon());
                dailog.setAppName(info.getTitle());
                dailog.setDialgTaskKillListener(this);
                dailog.setCancelable(false);
                dailog.show(getSupportFragmentManager(), "killfrag");
                adapter.notifyDataSetChanged();
            } else {
                acm.killBackgroundProcesses(info.getPackageName());
                adapter.remove(adapter.getItem(pos));
                adapter.notifyDataSetChanged();
            }

        }

    }

    private class DialogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(TaskListActivity.this);
            pd.setMessage("please wait...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the adapter from the background thread and kills every checked row by package
            // name, counting the kills.
            int j = 0;
            int killed = 0;
            try {
                for (j = 0; j < adapter.getCount(); j++) {
                    TaskInfo info = adapter.getItem(j);
                    if (info.isChceked()) {
                        Log.d("TaskList: ", info.getPackageName());
                        acm.killBackgroundProcesses(info.getPackageName());
                        killed++;
                    }

                }

                processesKilled = killed;

                // Pauses 1.5 s, so onPostExecute measures available memory only after this delay.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (pd != null) {
                pd.dismiss();
            }

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            acm.getMemoryInfo(mi);
            aftermemory = mi.availMem;
            // The gain is the rise in available memory: going from 800 MB to 850 MB gives
            // 52,428,800 bytes, which is shown as "50 MB".
            if (aftermemory > beforeMemory) {
                ramFreed = (int) (aftermemory - beforeMemory);
            } else {
                ramFreed = 0;
            }

            TaskDialog dailog = new TaskDialog();
            // Closing this dialog calls onDialogDismiss, which rescans and rebuilds the list.
            dailog.setDialogListener(TaskListActivity.this);
            dailog.setProcessKilled(String.valueOf(processesKilled));
            dailog.setMemoryCleaned(formatMemSize(ramFreed, 0));
            dailog.setCancelable(false);
            dailog.show(getSupportFragmentManager(), "dialog");

        }
    }

    public class TaskList extends AsyncTask<Void, Void, ArrayList<TaskInfo>> {

        /**
         * Context used for the system service, package info and the new adapter.
         */
        private Context ctx = null;

        public TaskList(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            // Overwrites the shared pd field, which onPostExecute dismisses and clears.
            pd = new ProgressDialog(TaskListActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected ArrayList<TaskInfo> doInBackground(Void... params) {
            // A local ActivityManager taken from ctx, separate from the activity's field, which
            // may not be set yet on the first scan.
            ActivityManager acm = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> pids = acm
                    .getRunningAppProcesses();

            // The shared static is reset here on the background thread, so it reflects only this
            // scan.
            mem = 0;
            ArrayList<TaskInfo> arrList = new ArrayList<TaskInfo>();
            PackagesInfo pInfo = new PackagesInfo(ctx);

            for (RunningAppProcessInfo runproInfo : pids) {

                String s = runproInfo.processName;
                if (s.contains(getPackageName())) {
                    continue;
                }

                if (runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26
                        || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE
                        || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || runproInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    TaskInfo info = new TaskInfo(ctx, runproInfo);
                    info.getAppInfo(pInfo);
                    if (!isImportant(s)) {
                        info.setChceked(true);
                    }
                    if (info.isGoodProcess()) {

                        int pid = runproInfo.pid;

                        int pidarr[] = {pid};
                        Debug.MemoryInfo[] memoryInfoArray = acm
                                .getProcessMemoryInfo(pidarr);
                        for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                            info.setMem(pidMemoryInfo.getTotalPss() * 1024);
                            if ((pidMemoryInfo.getTotalPss() * 1024) > mem) {

                                mem = (pidMemoryInfo.getTotalPss()) * 1024;
                            }
                        }

                        if (info.getMem() > 0) {
                            arrList.add(info);
                        }
                    }

                }

            }

            // The list is returned unsorted; sorting and adapter setup happen on the UI thread in
            // onPostExecute.
            return arrList;
        }

        @Override
        protected void onPostExecute(ArrayList<TaskInfo> result) {
            AppShort shortmem = new AppShort();
            Collections.sort(result, shortmem);
            adapter = new ProcessListAdapter(ctx, result);
            swipeListView.setFocusableInTouchMode(true);
            ScaleInAnimationAdapter scaleInAdapter = new ScaleInAnimationAdapter(
                    new SwipeDismissAdapter(adapter,
                            TaskListActivity.this));

            scaleInAdapter.setAbsListView(swipeListView);
            swipeListView.setAdapter(scaleInAdapter);

            // Clearing pd and restoring visibility happen together, which undoes the hiding done
            // in onDialogDismiss.
            if (pd != null) {
                pd.dismiss();
                pd = null;
                swipeListView.setVisibility(View.VISIBLE);
            }
        }

    }

}
