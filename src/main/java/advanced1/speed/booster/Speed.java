/*
 * Shows a two-stage memory-cleaning screen. GetpressTask asks the system to stop other apps'
 * background processes while a progress bar advances. It then records free memory and, from its
 * onPostExecute, starts BoostMoreTask. BoostMoreTask collects the remaining running processes and
 * their private dirty memory into list and totalSize. In its onPostExecute it signals and kills
 * each collected process and shows free memory before and after, with the gain in percent. The two
 * tasks share the bar, list, totalSize and preference values: the AVAI_MEM_X value written by the
 * first stage is the baseline the second reads, so the second stage may start only after the first
 * has saved it.
 */
package advanced1.speed.booster;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.demopsychobooster.connection.ConnectionDetector;
import com.flashlight.illuminus.model.AppInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.triggertrap.seekarc.SeekArc;
import com.galvomex.wordwormfree.R;
import com.galvomex.wordwormpor.common.AppConstants;
import com.galvomex.wordwormpor.common.PMPreferences;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Speed extends Activity {
	 ProgressBar progress ;
	 TextView text ;
	 TextView sampletext;
	Drawable draw = null;
	private int progressStatus = 0;
	private static final String TAG = "RamCleanerActivity";
	private ArrayList<AppInfo> list;
	 /**
	  * Reads the TIME flag, which decides after the first stage whether ServiceBoosterxxx is
	  * started.
	  */
	 Storage store=new Storage();
	 /**
	  * Sum in MB of the private dirty memory of the processes getRunningDetail collected. It is
	  * written on that method's worker thread and read only after the join, so BoostMoreTask sees
	  * the final value.
	  */
	 private float totalSize = 0;
	 Boolean isInternetPresent = false;
	 ConnectionDetector cd;
	 private  AdView mAdView;
	 LinearLayout llNewInfo;
	 RelativeLayout rlRelativeLayout;
	 PMPreferences mPreference;
	 private String packagename;
	 ActivityManager am;
	 TextView tvMainPercent,tvEarlier,tvNow,tvPercent;
	 protected boolean value;
	 SeekArc pw_X;
	 private static int myProgress = 0;
	 /**
	  * availableMegsX holds the free memory saved by the first stage, in MB, and is the earlier
	  * figure BoostMoreTask shows.
	  */
	 long availableMegsX, totalMemoryX;
	 private ProgressBar progressBar;
	 private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdRequest adRequest = new AdRequest.Builder()
		
	     .build();
		setContentView(R.layout.popup_toast_xx);
		progress = (ProgressBar) findViewById(R.id.progress);
		text=(TextView) findViewById(R.id.butt);
		sampletext=(TextView) findViewById(R.id.text);
		
		mAdView = (AdView) findViewById(R.id.ad);
		llNewInfo = (LinearLayout) findViewById(R.id.llNewInfo);
		rlRelativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		tvMainPercent = (TextView) findViewById(R.id.tvMainPercent);
		tvEarlier = (TextView) findViewById(R.id.tvEarlier);
		tvNow = (TextView) findViewById(R.id.tvNow);
		tvPercent = (TextView) findViewById(R.id.tvPercent);
		
		
		mPreference = new PMPreferences(getApplicationContext());
		list = new ArrayList<AppInfo>();
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Both tasks set this same drawable on the bar in their onPreExecute.
		draw = getResources().getDrawable(R.drawable.greenprogressbar);
		
		
		mAdView.setAdListener(new SpeedListener(this));
		mAdView.loadAd(adRequest);
		cd = new ConnectionDetector(this);
		isInternetPresent = cd.isConnectingToInternet();
		// Starts the first stage. The second is chained from its onPostExecute, so only one of the
		// two tasks runs at a time.
		GetpressTask mGetpressTask = new GetpressTask();
		mGetpressTask.execute();
		
		text.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The button ends the activity. It is hidden from the end of the first stage until
				// the second finishes.
				finish();
			}
			
		});
	}
	
	/**
	 * First stage: resets the bar, runs Appmanager off the UI thread, then stores a free-memory
	 * snapshot and starts the second stage.
	 */
	public class GetpressTask extends AsyncTask<Context, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setProgressDrawable(draw);
            myProgress = 0;
            progress.setMax(100);
            progress.setProgress(0);
            progress.setVisibility(View.VISIBLE);
        
        }

        @Override
        protected Integer doInBackground(Context... params) {
            // Appmanager resets the bar maximum to the running-process count, so the 100 set in
            // onPreExecute holds only until it starts.
            Appmanager();
            return 0;
        }

        protected void onProgressUpdate(Integer... values) {
            progress.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            progressStatus = 0;
            
            myProgress = 0;
            text.setVisibility(View.GONE);
            sampletext.setText("Boosting More Memory...");
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // availMem is in bytes, and dividing by 1048576 gives whole MB, e.g. 1610612736 bytes
            // gives 1536.
            long availableMegs = mi.availMem / 1048576L;
            
          
            String total_mem=mPreference.getStringFromPreference(AppConstants.TOTAL_MEM, "");
            
            // AVAI_MEM_X becomes the before value BoostMoreTask reads back, so it is committed
            // here, before the second task starts.
            mPreference.saveString(AppConstants.TOTAL_MEM_X, ""+total_mem);
            mPreference.saveString(AppConstants.AVAI_MEM_X, ""+availableMegs);
            mPreference.commitPreference();
            
            try {
			 // getTimer returns false when TIME was never saved. Any exception here is swallowed,
			 // so the second stage still starts.
			 value=store.getTimer(Speed.this);
            if(value){
            	Intent i=new Intent(Speed.this, ServiceBoosterxxx.class);
           	    startService(i);
            	}
            
            
            }catch(Exception e){}
            BoostMoreTask mBoostMoreTask = new BoostMoreTask();
            mBoostMoreTask.execute();
          	
        }

    }

	
	
	 /**
	  * Second stage: collects process details while pacing the bar, then kills each collected
	  * process and reports the memory gained.
	  */
	 public class BoostMoreTask extends AsyncTask<Context, Void, Integer> {
			
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progress.setProgressDrawable(draw);
	            myProgress = 0;
	            progress.setMax(100);
	            progress.setProgress(0);
	            progress.setVisibility(View.VISIBLE);
	        
	        }

	        @Override
	        protected Integer doInBackground(Context... params) {
	        	AppmanagerX();
	           return 0;
	        }
	        
	        protected void onProgressUpdate(Integer...values) {
	            progress.setProgress(values[0]);
	        
	        }

	        @Override
	        protected void onPostExecute(Integer result) {
	            super.onPostExecute(result);
	            progressStatus = 0;
	            myProgress = 0;
	            progress.setVisibility(View.GONE);
	            sampletext.setVisibility(View.GONE);
	            llNewInfo.setVisibility(View.VISIBLE);
	            rlRelativeLayout.setVisibility(View.VISIBLE);
	            text.setVisibility(View.VISIBLE);
	            
	            boolean bKillMore = false;
	            // getRunningDetail marks every entry checked, so each collected process is sent
	            // SIGNAL_KILL and also passed to killBackgroundProcesses.
	            for (int i = 0; i < list.size(); i++) {
	                AppInfo appInfo = list.get(i);
	                Log.i(TAG, "onclick:" + appInfo.getIskill());
	                if (appInfo.isChecked()) {
	                    bKillMore = true;
	                    Process.sendSignal(appInfo.getProcessId(),
	                            Process.SIGNAL_KILL);
	                    
	                    am.killBackgroundProcesses(appInfo.getPkgName());
	                }
	            }

	            if (bKillMore) {
	                // The list is cleared only when something was killed. With an empty list
	                // nothing is signalled and the list stays empty.
	                list.clear();
	               
	            	System.gc();
	            }
	            
	            try{
	            System.out.println("bbb totalSize : "+totalSize);
	         
	           
	            // Rounds the collected MB up to a whole number, e.g. 37.2 becomes 38, so the gain
	            // shown is never below the sum.
	            int i = (int) Math.ceil(totalSize);
	            System.out.println("bbb totalSize converstion : "+i);
	           
	             // The string was written by the first stage. If it is missing or not a number,
	             // parseLong throws and the catch below leaves the result views unset.
	             availableMegsX=Long.parseLong(mPreference.getStringFromPreference(AppConstants.AVAI_MEM_X, ""));
	           
	            String total_mem=mPreference.getStringFromPreference(AppConstants.TOTAL_MEM, "");
	            
	            // The "now" figure is the earlier free memory plus the collected sum, not a fresh
	            // reading, e.g. 1536 + 38 shows 1574 MB.
	            tvNow.setText(""+(availableMegsX+i) + " MB");
	            tvEarlier.setText(""+availableMegsX + " MB");
	            tvMainPercent.setText(""+(availableMegsX+i));
	            
	            mPreference.saveString(AppConstants.TOTAL_MEM_Y, ""+total_mem);
	            mPreference.saveString(AppConstants.AVAI_MEM_Y, ""+(availableMegsX+i));
	            mPreference.commitPreference();
	            
	            // Integer.parseInt throws if the sum exceeds int range, and that lands in the
	            // catch like any other parse failure.
	            int after = Integer.parseInt(""+(availableMegsX+i));
	            
	            // before re-reads the same AVAI_MEM_X value as availableMegsX. Because the
	            // division below is float, a 0 here gives Infinity, or NaN when diff is also 0,
	            // instead of throwing.
	            int before = Integer.parseInt(mPreference.getStringFromPreference(AppConstants.AVAI_MEM_X, ""));
	            
	            System.out.println("bbbb after : "+after+" , before : "+before);
	            int diff = after - before;
	            // Float division keeps the fraction, e.g. 38*100/1536 gives 2.4739583.
	            float percent = (diff*100f)/before;
	            
	            tvPercent.setText(""+percent +"%");
	            
	            String msg="Double congratulations, your device now has much faster memory throughput now with all background junk apps killed. \n" + 
						"\nTotal Memory Cleared: "+i + " MB " ;
	            sampletext.setText(msg);
	            }catch(Exception e){
	            	e.printStackTrace();
	            }

	        }
	        
	    }

	
	
	/**
	 * Walks the running processes, pausing 100 ms on each to step the bar, and asks the system to
	 * stop every process not excluded by name. Before FROYO it calls restartPackage, and from
	 * FROYO on killBackgroundProcesses.
	 */
	private void Appmanager() {
		
		List<ActivityManager.RunningAppProcessInfo> m = am.getRunningAppProcesses();
		progress.setMax(m.size());
		PackageManager pack = getPackageManager();
		for (int y = 0; y < m.size(); y++) {
			progress.setProgress(y);
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			packagename = m.get(y).processName;
			// startsWith("com.android") already covers com.android.phone. The process name is used
			// unchanged as the package name, so a name with a colon suffix fails the label lookup,
			// which is only logged, and is still passed to the kill call.
			if (!packagename.equalsIgnoreCase("system")
					&& !packagename.equalsIgnoreCase("com.android.phone") && !packagename.startsWith("com.android") && !packagename.contains("com.flashlight.illuminus")) {
				try {
					String applicationLabel = (String) pack.getApplicationLabel(pack.getApplicationInfo(packagename, PackageManager.GET_META_DATA));
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
					am.restartPackage(packagename);
				} else {
					am.killBackgroundProcesses(packagename);
				}
			}
		}	
	}
	

	
	 /**
	  * Shows the ratio of totalMemory to availableMegs as a two-character percentage on tvPercent
	  * and pw_X.
	  */
	 public void setPercentageAgainY (long totalMemory, long availableMegs) {
	        double ratio = (double) totalMemory / availableMegs;  
	        DecimalFormat ratioFormat = new DecimalFormat("#.##");  
	        DecimalFormat percentFormat = new DecimalFormat("#.#%");  
	        System.out.println("mmmm   ratio = "+ratioFormat.format(ratio));  
	        System.out.println("mmmmm  percent = "+percentFormat.format(ratio));
	        System.out.println("mmmmm  ratio withou decimal  = "+ratio);
	        
	        // Keeps the first two characters of the formatted percent. For example, 3000/1200 =
	        // 2.5 formats as 250% and shows 25, while a ratio of 0.05 formats as 5%, which
	        // parseInt rejects with NumberFormatException.
	        String strPercentage = String.valueOf(percentFormat.format(ratio)).substring(0,2);
	        
	        long per = (totalMemory / availableMegs)*100;
	        System.out.println("mmmm percentage : "+strPercentage);
	        
	        tvPercent.setText(String.valueOf(Integer.parseInt(strPercentage)));
	        pw_X.setProgress(Integer.parseInt(strPercentage));
	}
	 
	 /**
	  * getRunningDetail fills list and totalSize on its own thread and waits for it. The 200 ms
	  * pause per running process paces the progress bar. onPostExecute reads both values after this
	  * returns.
	  */
	 private void AppmanagerX() {
			
			List<ActivityManager.RunningAppProcessInfo> m = am.getRunningAppProcesses();
			// The bar maximum becomes the process count, e.g. 40 processes at 200 ms each take
			// about 8 s once collection has finished.
			progress.setMax(m.size());
			getRunningDetail();
			
			for (int x = 0; x < m.size(); x++) {
				progress.setProgress(x);
				try{
					Thread.sleep(200);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
	 }
	 
	
	 // Collects the killable running processes and their memory use on a worker thread it waits for
	 private void getRunningDetail() {
			list.clear();
			// The thread is started and joined at once, so the caller waits for it exactly as if
			// the work ran inline.
			Thread collector = new Thread(new Runnable() {
				@Override
				public void run() {
					PackageManager pm = Speed.this.getPackageManager();
					ActivityManager am = (ActivityManager) Speed.this.getSystemService(Context.ACTIVITY_SERVICE);
					List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
					
					// A null or empty result leaves list empty and totalSize unchanged.
					if(processes!=null && processes.size()>0){
						for(int i=0;i<processes.size();i++){

						 try {
							
							ActivityManager.RunningAppProcessInfo runInfo = processes.get(i);
							// Skips reserved system processes and this app's own process, by exact
							// name.
							if (isReservedPackage(runInfo.processName)|| runInfo.processName.equals(getPackageName())) {
								continue;
							}
							AppInfo info = new AppInfo();
							info.setProcessId(runInfo.pid);
							
							info.setChecked(true);

							// The part before the first colon is the package, e.g.
							// com.example.app:remote gives com.example.app.
							String[]pkNames=runInfo.processName.split(":");
							String pkName=pkNames[0];
							// If no installed package matches, getApplicationInfo throws
							// NameNotFoundException. The catch below logs it, and the process is
							// left out of both list and totalSize.
							info.setAppName(pm.getApplicationLabel(pm.getApplicationInfo(pkName, 0)).toString());
							info.setPkgName(pkName);
							
							int id = info.getProcessId();
							int[] myMempid = new int[] { id };
					         // Asking for a single pid returns a single entry, so the loop body
					         // runs once per process.
					         Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(myMempid);
					         for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
					            // getTotalPrivateDirty is in KB, e.g. 3500 KB gives 3.4179688 MB.
					            float usageMemory = pidMemoryInfo.getTotalPrivateDirty() / 1024f;
					            // The stored size is rounded half up to one decimal, e.g.
					            // 3.4179688 becomes 3.4, while totalSize adds the unrounded value.
					            info.setSize(new BigDecimal(usageMemory).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue());
					            totalSize += usageMemory;
					            
					            
					            System.out.println("bbbb total debug : "+totalSize);
					         }
					         
					         
							// By pkName, so a "pkg:service" process gets its package's icon.
							Drawable ico = pm.getApplicationIcon(pkName);
							info.setDrawable(ico);
							list.add(info);
						} catch (PackageManager.NameNotFoundException e) {
							Log.e(TAG, "No Running Process");
						}
						
					}
					Log.i(TAG, "LIST SIZE:" + list.size());
					}
				
				}
			
			});
			collector.start();
			try {
				// join blocks until list and totalSize are filled. The caller runs in
				// doInBackground, so the UI thread does not wait.
				collector.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			
		}
	/**
	 * Exact, case-sensitive match against ten fixed names. The list is rebuilt on every call, and
	 * a name with a colon suffix does not match.
	 */
	public boolean isReservedPackage(String pkg) {
			ArrayList<String> reservedPackages = new ArrayList<String>();
			reservedPackages.add("com.android.launcher2");
			reservedPackages.add("com.android.launcher");
			reservedPackages.add("com.android.systemui");
			reservedPackages.add("com.android.inputmethod.latin");
			reservedPackages.add("com.android.phone");
			reservedPackages.add("com.android.wallpaper");
			reservedPackages.add("com.google.process.gapps");
			reservedPackages.add("android.process.acore");
			reservedPackages.add("android.process.media");
			reservedPackages.add("system");
	
			
			
			for (int i = 0; i < reservedPackages.size(); i++) {
				if (pkg.equals(reservedPackages.get(i))) {
					return true;
				}
			}
			return false;
		}
}
