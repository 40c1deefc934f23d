/*
 * Intercepts annotated method calls through AspectJ join points and turns them into reports to the
 * event-collection provider, or into timing logs. weaveJoinPoint reads the intercepted method's
 * annotation and first argument, hands them to one of three filter methods that choose an event
 * and send it, then lets the original call run. timeTakeWeaveJoinPoint instead wraps the call and
 * logs how long it took. The class holds no fields, so every interception is independent.
 */
package com.mm.android.unifiedapimodule.evnetstatistics.aop;

import android.text.TextUtils;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType.EventType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;

public class ClickEventAspect {

    public void clickIntercept(){}

    public void pageLifeIntercept(){}

    public void playIntercept(){}

    public void timeTakeIntercept(){}

    /**
     * Reports before the intercepted method runs, so an event is sent even if that method later
     * throws. The annotation checks are ordered: a method with ClickEvent never reaches the
     * PageLifeEvent or PlayEvent branches, and a method with none of them proceeds without any
     * report.
     */
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            String methodName = methodSignature.getName();
        String className = methodSignature.getDeclaringType().getSimpleName();
        LogHelper.i("rowan", methodName +"  "+className, null);
        Object[] params = null;
        Object param = null;
        params = joinPoint.getArgs();
        // Only the first argument is kept for click and page events; for a method with no
        // arguments param stays null, which leaves the click filter on the annotation's own event
        // type.
        if (params != null && params.length > 0) {
            param = params[0];
        }
        Method method = methodSignature.getMethod();
        if (method.isAnnotationPresent(ClickEvent.class)) {
            filterClickEvent(methodSignature.getMethod(), param);
        } else if (method.isAnnotationPresent(PageLifeEvent.class)) {
            filterPageLifeEvent(method,param);
        }else if (method.isAnnotationPresent(PlayEvent.class)) {
            filterPlayEvent(method,params,methodName);
        }
        // The result and any exception of the original method are returned or rethrown unchanged.
        return joinPoint.proceed();
    }

    /**
     * Measures the wall-clock time of the proceed call in milliseconds; if the method throws, the
     * exception propagates and no timing line is logged.
     */
    public Object timeTakeWeaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        String className = methodSignature.getDeclaringType().getSimpleName();
        String methodName = methodSignature.getName();
        long begin = System.currentTimeMillis();
        //执行事件处理方法
        Object o = joinPoint.proceed();
        long time = System.currentTimeMillis() - begin;
        LogHelper.i("rowan_opt_timetake",className +"/"+methodName+":"+time,null);
        return o;
    }

    /**
     * Starts from the annotation's event type and, for toggle-style clicks, swaps in the paired
     * type based on the first argument. For example a dm_door_recording method called with true
     * reports dm_door_closeRecording, with false dm_door_recording. The direction differs per
     * case: for the voice cases true keeps openVoice and false gives mute, while for preview play
     * true gives pause. Any argument that is not a Boolean, including null, leaves the annotated
     * type.
     */
    private void filterClickEvent(Method method,Object param){
        ClickEvent clickEvent = method.getAnnotation(ClickEvent.class);
        EventType eventType = clickEvent.type();
        switch (eventType){
            case dm_door_recording:
                if (param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_door_closeRecording:EventType.dm_door_recording;
                }
                break;
            case dm_home_playback_recording:
                if(param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_playback_closeRecording:EventType.dm_home_playback_recording;
                }
                break;
            case dm_home_playback_openVoice:
                if(param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_playback_openVoice:EventType.dm_home_playback_mute;
                }
                break;
            case dm_home_preview_play:
                if(param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_preview_pause:EventType.dm_home_preview_play;
                }
                break;
            case dm_home_preview_recording:
                if(param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_preview_closeRecording:EventType.dm_home_preview_recording;
                }
                break;
            case dm_home_preview_openVoice:
                if(param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_preview_openVoice:EventType.dm_home_preview_mute;
                }
                break;
            case dm_home_preview_openLight:
                if (param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_preview_openLight:EventType.dm_home_preview_closeLight;
                }
                break;
            case dm_home_preview_openSiren:
                if (param instanceof Boolean){
                    eventType = (Boolean)param?EventType.dm_home_preview_openSiren:EventType.dm_home_preview_closeSiren;
                }
                break;
            // Split-screen mode comes from a case-insensitive string: "nine" maps to the 9-way
            // type and "SIXTEEN" to the 16-way type, while any other string or a non-string keeps
            // the annotated 4-way type.
            case dm_home_preview_4splitScreen:
                if(param instanceof  String){
                    if(((String)param).equalsIgnoreCase("four")){
                        eventType = EventType.dm_home_preview_4splitScreen;
                    }else if(((String)param).equalsIgnoreCase("nine")){
                        eventType = EventType.dm_home_preview_9splitScreen;
                    }else if(((String)param).equalsIgnoreCase("sixteen")){
                        eventType = EventType.dm_home_preview_16splitScreen;
                    }
                }
                break;
        }
        LogHelper.i("rowan","clickevent:"+eventType.name,null);
        ProviderManager.getEventCollectionProvider().event(eventType.type,eventType.object,eventType.name);
    }

    /**
     * Page lifecycle events have no argument-based variation; the annotated type is reported as
     * is.
     */
    private void filterPageLifeEvent(Method method,Object param){
        PageLifeEvent pageLifeEvent = method.getAnnotation(PageLifeEvent.class);
        EventType eventType = pageLifeEvent.type();
        LogHelper.i("rowan","pageLifeEvent:"+eventType.name,null);
        ProviderManager.getEventCollectionProvider().event(eventType.type,eventType.object,eventType.name);
    }

    /**
     * Picks the log text by the annotation's className: TalkDispatcher and LoginModule take it
     * from the first argument, PlayDispatcher from the second, and any other class leaves it
     * empty.
     */
    private void filterPlayEvent(Method method,Object [] params,String methodName){
        Object param1 = null;
        Object param2 = null;
        if (params!=null && params.length>0){
            param1 = params[0];
            if (params.length>1){
                param2 = params[1];
            }
        }
        PlayEvent playEvent = method.getAnnotation(PlayEvent.class);
        String className = playEvent.className();
        String paramString ="";
        if("TalkDispatcher".equalsIgnoreCase(className) || "LoginModule".equalsIgnoreCase(className)){
            if(param1 instanceof String){
                paramString = (String)param1;
            }
        }else if("PlayDispatcher".equalsIgnoreCase(className)){
            if(param2 instanceof String){
                paramString = (String)param2;
            }
        }
        // The intercepted method's name, compared case-insensitively, chooses which collector
        // method receives the text; empty text is logged locally but not sent, and other method
        // names send nothing.
        if("onProgressStatus".equalsIgnoreCase(methodName)){
            LogHelper.i("rowan", "ProgressStatus:\n"+paramString,null);
            if (!TextUtils.isEmpty(paramString)){
                ProviderManager.getEventCollectionProvider().openSdkLogEvent(paramString);
            }
        }else if("onStreamLogInfo".equalsIgnoreCase(methodName)){
            LogHelper.i("rowan","StreamLogInfo:\n"+paramString,null);
            if (!TextUtils.isEmpty(paramString)){
                ProviderManager.getEventCollectionProvider().streamLogEvent(paramString);
            }
        }else if("onP2PLogInfo".equalsIgnoreCase(methodName)){
            LogHelper.i("rowan","P2PlogInfo:\n"+paramString,null);
            if (!TextUtils.isEmpty(paramString)){
                ProviderManager.getEventCollectionProvider().p2pLogEvent(paramString);
            }
        }
    }
}
