/*
 * Gives Android location access: it checks and requests location permissions through UTSAndroid,
 * reads the last known fix and starts or stops continuous updates through GpsTool. The code comes
 * in two parallel sets. getLastLocation, onStartLoc and start report through a six-number
 * callback, while getLastLocations, onStartLocs and starts put the same values into LoctionData.
 * The get and on entry points first check ACCESS_FINE_LOCATION; the read and start paths then move
 * to the main dispatcher and call GpsTool.init with the current uni activity before using it.
 * Result codes are 0 for a last known fix, 1 for a live update, and 2 for a denied permission or a
 * zero latitude.
 */
package uts.sdk.modules.xtfGpslocation

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import com.zalterel.gps.GpsTool

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSNumber
import io.dcloud.uts._uA
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.split

/**
 * Checks one permission against the current uni activity; the !! throws if no activity is
 * attached.
 */
fun isHavePermision(pername:String): Boolean {
	val state = UTSAndroid.checkSystemPermissionGranted(UTSAndroid.uniActivity!!, _uA(pername))
	return state
}
/**
 * When the permission is already held, the callback runs at once with true. Otherwise the system
 * dialog is shown, and the grant or deny handler maps to true or false; the arguments those
 * handlers receive are ignored.
 */
fun requestPermison(pername:String,callback:(open:Boolean) -> Unit) {
		if (isHavePermision(pername)) {
			callback(true);
		}else {
			UTSAndroid.requestSystemPermission(UTSAndroid.uniActivity!!, _uA(pername),{ _, _ ->
				callback(true);
			},{ _, _ ->
				callback(false);
			});
		};
	}
/**
 * Asks only about the GPS provider, so this returns false when GPS is switched off, even if
 * location permission is granted.
 */
fun isProviderEnabled():Boolean {
	val appccontext = UTSAndroid.appContext!!
	val serviceManager = appccontext.getSystemService(Context.LOCATION_SERVICE)
	return (serviceManager as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
	}
 fun openLocSetting() {
		// The intent is started from the application context rather than an activity, and Android
		// requires FLAG_ACTIVITY_NEW_TASK for that.
		var intent =  Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		UTSAndroid.appContext!!.startActivity(intent)
	}
/**
 * If permission is refused, the callback gets code 2 and all values zero, and getLast is never
 * reached.
 */
fun getLastLocation(callback:(ret:Number, lat:Number, lng:Number, speed:Number, altitude:Number, direction:Number) -> Unit) {
		     	console.log("onStartLoc")
				if(isHavePermision("android.permission.ACCESS_FINE_LOCATION")) {
					getLast(callback,);
				} else {
					requestPermison("android.permission.ACCESS_FINE_LOCATION",{ ret ->
					  if(ret){
							getLast(callback);
					  }
					  else{
                        callback(2, 0, 0, 0,0,0);
					  }
					});
				};
		    }

	/**
	 * Same permission gate as getLastLocation, but a refusal is reported as a LoctionData with
	 * message "failed no permission" and code 2.
	 */
	fun getLastLocations(callback:(loc:LoctionData) -> Unit) {
			         console.log("onStartLoc")
			    	if(isHavePermision("android.permission.ACCESS_FINE_LOCATION")) {
			    		getLasts(callback);
			    	} else {
			    		requestPermison("android.permission.ACCESS_FINE_LOCATION",{ ret ->
			    		  if(ret){
			    			 getLasts(callback);

			    		  }
			    		  else{

                              callback(LoctionData("failed no permission", 2, 0, 0, 0,0,0));
			    		  }
			    		});
			    	};
			        }
fun getLast(callback:(ret:Number, lat:Number, lng:Number, speed:Number, altitude:Number, direction:Number) -> Unit) {
			// The read of GpsTool runs on the main dispatcher, so the callback fires later, not
			// inside this call.
			UTSAndroid.getDispatcher("main").async {
				   GpsTool.init(UTSAndroid.uniActivity!!);
				   val location: String = GpsTool.getLastLocation();
				   // The string is split on commas, and fields 0 to 4 are used as latitude,
				   // longitude, speed, altitude and direction. For example, "0,0,0,0,0" gives code
				   // 2, while "31.2,121.5,0,10,90" gives code 0 with those five numbers.
				   val states: UTSArray<String> = location.split(",");
				   if (numberEquals(parseFloat(states[0]), 0)) {
				    	callback(2, parseFloat(states[0]), parseFloat(states[1]), parseFloat(states[2]), parseFloat(states[3]),parseFloat(states[4]));
				   } else {
				        callback(0, parseFloat(states[0]), parseFloat(states[1]), parseFloat(states[2]), parseFloat(states[3]),parseFloat(states[4]));
				   };
				   };
			    }
fun getLasts(callback:(loc:(LoctionData))->Unit) {
			UTSAndroid.getDispatcher("main").async {
				   GpsTool.init(UTSAndroid.uniActivity!!);
				    val location: String = GpsTool.getLastLocation();
				   val states: UTSArray<String> = location.split(",");
				// Any exception while parsing the fields or running the callback is caught here,
				// and then no callback is delivered at all.
				try{
				   if (numberEquals(parseFloat(states[0]), 0)) {
                       callback(LoctionData("failed", 2, parseFloat(states[0]), parseFloat(states[1]), parseFloat(states[2]), parseFloat(states[3]),parseFloat(states[4])));
					} else {
                       callback(LoctionData("success last", 0, parseFloat(states[0]), parseFloat(states[1]), parseFloat(states[2]), parseFloat(states[3]),parseFloat(states[4])));
					};
				  }catch (e:Exception) {
				   }
				   };
				}
	/**
	 * Permission gate for start; on refusal the callback gets code 2 with zeros instead of
	 * starting updates.
	 */
	fun onStartLoc(data:LocData ,callback:(ret:Number, lat:Number, lng:Number, speed:Number, altitude:Number, direction:Number) -> Unit) {
			 console.log("onStartLoc")
		   			    	if(isHavePermision("android.permission.ACCESS_FINE_LOCATION")) {
		   			    		start(data,callback);

		   			    	} else {
		   			    		requestPermison("android.permission.ACCESS_FINE_LOCATION",{ ret ->
		   			    		  if(ret){
		                           	  start(data,callback);
		   			    		  }
		   			    		  else{
                                       callback(2, 0, 0, 0,0,0);
		   			    		  }
		   			    		});
		   			    	};
		   			}
	/**
	 * Permission gate for starts; on refusal the callback gets a LoctionData with code 2.
	 */
	fun onStartLocs(data:LocData ,callback:(loc:(LoctionData))->Unit) {
		 		 console.log("onStartLoc")
      			if(isHavePermision("android.permission.ACCESS_FINE_LOCATION")) {
      				starts(data,callback);
      			} else {
      				requestPermison("android.permission.ACCESS_FINE_LOCATION",{ ret ->

      				  if(ret){
                            starts(data,callback);

      				  }
      				  else{
                          callback(LoctionData("failed no permission", 2, 0, 0, 0,0,0));
      				  }
      				});
      			};
      		}
      //** 注意：定位的权限问题，如果没有授权就无法定位*/
			fun requestBackgroundLocPer() {
				 // Background permission is requested only after fine location is granted, and
				 // only when SDK_INT is above 28. The result of that background request is
				 // ignored.
				 if(!isHavePermision("android.permission.ACCESS_FINE_LOCATION")) {
				     //获取定位权限
				 	requestPermison("android.permission.ACCESS_FINE_LOCATION",{ ret ->
				 	 if(ret){
                                 if(Build.VERSION.SDK_INT>28){
									requestPermison("android.permission.ACCESS_BACKGROUND_LOCATION",{ ok ->

				 	         });
                          }
                     }
				 	});
				 }
				 else{
				 	//后台定位权限
				        if(Build.VERSION.SDK_INT>28 && (!isHavePermision("android.permission.ACCESS_BACKGROUND_LOCATION"))){
				            requestPermison("android.permission.ACCESS_BACKGROUND_LOCATION",{ ok ->
                            });
				        }
				}
		    }
      /**
       * The constructor assigns every field, so the field initializers are always replaced. For
       * example, LocData() ends with title "location" and notifationIconName "icon", not
       * "ic_launch_background".
       */
      open class LocData {
		  open var title:String? = "";
		  open var content:String? = "";
		  open var time:Number? = 0;
		  open var distance:Number? = 0;
		  open var backgroud:Boolean? = false;
		  open var getLastFast:Boolean? = false;
		  open var notifationIconName:String? = "ic_launch_background";
		constructor(
					title:String? = "location",
					content:String? = "location is running",
					time:Number? = 0,
					distance:Number? = 0,
					backgroud:Boolean? = false,
					gtF:Boolean? = false,
					notifationIconName:String? = "icon"
					) {
			 this.time = time;
			 this.title = title;
			 this.content = content;
			 this.distance = distance;
			 this.backgroud = backgroud
			 this.getLastFast = gtF;
			 this.notifationIconName = notifationIconName;

		}
	}
	 /**
	  * Exceptions from GpsTool are swallowed. With false, only the updates stop and the service
	  * and its notification stay running.
	  */
	 fun stop(removeNotifation:Boolean) {
	  try {
		  GpsTool.stopLocation();
    	   if(removeNotifation) GpsTool.stopService(UTSAndroid.uniActivity!!);
    	 } catch (e:Exception) {
        }
      }
 /**
  * Null options are filled with defaults before use. A null getLastFast becomes true here, even
  * though the constructor defaults it to false.
  */
 fun start(data:LocData ,callback:(ret:Number, lat:Number, lng:Number, speed:Number, altitude:Number, direction:Number) -> Unit) {
    	        console.log("start")
    		if(data.title == null) {
	        	data.title = "location";
			}
			if(data.content == null) {
				data.content = "location is running";
			}
			if(data.time == null) {
				data.time = 0;
			}
			if(data.distance == null) {
				data.distance = 0;

			}
			if(data.notifationIconName == null) {
				data.notifationIconName = "icon";
			}
			if(data.backgroud == null) {
				data.backgroud = false;
			}
			if(data.getLastFast == null) {
				data.getLastFast = true;
			}
			// The last known fix goes to the same callback with code 0 or 2, so a caller can see
			// that result before the first live update with code 1.
			if(data.getLastFast == true) {
				getLastLocation(callback);
			}
                UTSAndroid.getDispatcher("main").async {
					// Background mode without its permission only reports the failure below.
					if (data.backgroud == true && !isHavePermision("android.permission.ACCESS_BACKGROUND_LOCATION")) return@async
					GpsTool.init(UTSAndroid.uniActivity!!);

					// time and distance are truncated with toInt, so 1500.7 becomes 1500.
					GpsTool.startLocations(data.time!!.toInt(), data.distance!!.toInt(),object :  GpsTool.OnDetailedLocationListener{
						           override fun onGetLocation(
						                    lat: Double,
						                    lng: Double,
						                    speed: Double,
						                    altitude: Double,
						                    bearing: Double
						                  ) {
                                      		callback(1, UTSNumber.from(lat), UTSNumber.from(lng), UTSNumber.from(speed), UTSNumber.from(altitude), UTSNumber.from(bearing));
                                            // A time of 0 makes the start one-shot: updates stop
                                            // after the first fix, and the service is not removed.
                                            if(numberEquals(data.time, 0)){
                                                stop(false);
                                            }
						           }
						           override fun onGpsState(
						                    on: Boolean,
						                    msg: String
						                  ) {
						                // GPS on/off state messages are only logged and never
						                // reach the callback.
						                console.log( msg)
						            }
						         })
				   
					};
				
			    // This check runs right after the async start is queued; without the background
			    // permission that start does nothing, and code 2 is the only answer.
			    if(data.backgroud==true){
					if(!isHavePermision("android.permission.ACCESS_BACKGROUND_LOCATION")){
					   return  callback(2, 0, 0, 0,0,0);
			        }
					val appContext = UTSAndroid.appContext!!;
					// getIdentifier returns 0 when no drawable has that name, and that 0 is passed
					// to startService as the icon id.
					val iid = appContext.resources.getIdentifier(data.notifationIconName,"drawable",appContext.packageName);
					GpsTool.startService(UTSAndroid.uniActivity!!, data.title!!, data.content!!, iid);
				}
                       
    	    }
	/**
	 * Mirrors start, but each fix is delivered as a LoctionData with message "success" and code 1.
	 */
	fun starts(data:LocData ,callback:(loc:(LoctionData))->Unit) {
        	     console.log("starts")
    			if(data.title == null) {
    				data.title = "location";
    			}
    			if(data.content == null) {
    				data.content = "location is running";
    			}
    			if(data.time == null) {
    				data.time = 0;
    			}
    			if(data.distance == null) {
    				data.distance = 0;

    			}
    			if(data.notifationIconName == null) {
    				data.notifationIconName = "icon";
    			}
    			if(data.backgroud == null) {
    				data.backgroud = false;
    			}
    			if(data.getLastFast == null) {
    				data.getLastFast = true;
    			}
    			if(data.getLastFast == true) {
    				// getLastLocations checks permission again and may ask for it, because starts
    				// can be called without going through onStartLocs.
    				getLastLocations(callback);
    			}
					UTSAndroid.getDispatcher("main").async {
						// Background mode without its permission only reports the failure below.
						if (data.backgroud == true && !isHavePermision("android.permission.ACCESS_BACKGROUND_LOCATION")) return@async
						GpsTool.init(UTSAndroid.uniActivity!!);
						console.log("---------main-----------")
						// The same listener serves every update. With a time of 0, stop(false)
						// runs after the first fix, just as in start.
						GpsTool.startLocations(data.time!!.toInt(), data.distance!!.toInt(),object : GpsTool.OnDetailedLocationListener {
									           override fun onGetLocation(
									                    lat: Double,
									                    lng: Double,
									                    speed: Double,
									                    altitude: Double,
									                    bearing: Double
									                  ) {
                                      		    console.log(lat,lng)
                                      		    // The last value bearing is passed as a raw Double, while
                                      		    // the other values are wrapped with UTSNumber.from.
                                      		    callback(LoctionData("success", 1, UTSNumber.from(lat), UTSNumber.from(lng), UTSNumber.from(speed), UTSNumber.from(altitude),bearing));
                                                if(numberEquals(data.time, 0)){
                                                    stop(false);
                                                }
									           }
									           override fun onGpsState(
									                    on: Boolean,
									                    msg: String
									                  ) {
									                console.log( msg)
									            }
                                        })
					};
					// The foreground service is started only in background mode and only when
					// background permission is held; otherwise a LoctionData with code 2 is
					// returned.
					if(data.backgroud==true){
					            if(!isHavePermision("android.permission.ACCESS_BACKGROUND_LOCATION")){
					                return callback(LoctionData("failed no backgroud permission", 2, 0, 0, 0,0,0));
					       }
			     			   val appContext = UTSAndroid.appContext!!;
          						// A missing drawable name gives an id of 0, which is passed to
          						// startService unchanged.
          						val iid = appContext.resources.getIdentifier(data.notifationIconName,"drawable",appContext.packageName);
								   console.log("-----req")
          						GpsTool.startService(UTSAndroid.uniActivity!!, data.title!!, data.content!!, iid);
          				}
                    
    	    }
