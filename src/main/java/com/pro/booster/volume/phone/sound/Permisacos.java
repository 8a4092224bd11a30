package com.pro.booster.volume.phone.sound;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.widget.CompoundButton;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Permisacos implements EasyPermissions.PermissionCallbacks {

    Context ctx;
    String[] mPermissionsList;
    /**
     * Static, so any instance or class can read the outcome of the most recent hasAllPerms call;
     * before the first call it is false.
     */
    public static boolean todosConcedidos;


    public Permisacos(Context ctx, String[] mPermissionsList) {
        this.ctx = ctx;
        this.mPermissionsList = mPermissionsList;
    }

    public boolean hasAllPerms() {
        if (EasyPermissions.hasPermissions(ctx, mPermissionsList)) {
            todosConcedidos = true;
            return true;
        } else {
            // The 123 is passed through as the request code, and the string is the rationale that
            // EasyPermissions shows when it explains the request.
            EasyPermissions.requestPermissions(
                (Activity) ctx,
                "Permission is needed for the proper functioning of the app",
                123,
                mPermissionsList);
        }
        todosConcedidos = false;
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) { Log.e("mio perms", "paso por permissiongranted");  }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) { Log.e("mio perms", "paso por permiso denied");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * Returns without showing anything unless the manufacturer string matches and the version
     * property reads as non-empty.
     */
    public static void ifXiaomiAlert(final Context ctx) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }


        String miuiVer = "";
        try {
            // SystemProperties is hidden from the public SDK, so it is reached by reflection. Any
            // failure leaves miuiVer as the empty string, and the check below then ends the method
            // quietly.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            miuiVer = (String) get.invoke(c, "ro.miui.ui.version.code");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        if ("".equals(miuiVer)) {
            return;
        }

        // This preferences file is not the one ifHuaweiAlert uses, so dismissing one dialog does
        // not silence the other.
        final SharedPreferences sharedPref = ctx.getSharedPreferences("ProtecteXiaomidApps", Context.MODE_PRIVATE);
        if (sharedPref.getBoolean("skipProtectedAppsMessage", false))  return;

        final SharedPreferences.Editor editor = sharedPref.edit();

        final AppCompatCheckBox checkbox = new AppCompatCheckBox(ctx);
        checkbox.setText("Do not show again");
        checkbox.setOnCheckedChangeListener
                (new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Written on every toggle, so unticking the box again puts the flag back
                        // to false before the dialog closes.
                        editor.putBoolean("skipProtectedAppsMessage", isChecked);
                        editor.apply();
                    }
                });

        new AlertDialog.Builder(ctx)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Xiaomi Protected Apps")
                .setMessage(String.format("%s requires to be enabled in 'Protected Apps' to function properly.", ctx.getString(R.string.app_name)))
                .setView(checkbox)
                .setPositiveButton("Protected Apps", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the component cannot be started, the exception is swallowed and the
                        // click only closes the dialog.
                        try {
                            //Open the MIUI autostart management screen:
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            ctx.startActivity(intent);

                        } catch ( Exception e ) {}
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * No manufacturer check; whether the dialog can show depends on isCallable finding the
     * activity below.
     */
    public static void ifHuaweiAlert(final Context ctx) {
        final SharedPreferences sharedPref =  ctx.getSharedPreferences("ProtectedApps", Context.MODE_PRIVATE);
        if (sharedPref.getBoolean("skipProtectedAppsMessage", false)) return;

        final SharedPreferences.Editor editor = sharedPref.edit();

        final Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        // When nothing resolves, the skip flag is saved as true, so later calls return at the
        // preference check and never repeat the lookup.
        if (!isCallable(intent, ctx)) {
            editor.putBoolean("skipProtectedAppsMessage", true);
            editor.apply();
            return;
        }

        final AppCompatCheckBox checkbox = new AppCompatCheckBox(ctx);
        checkbox.setText("Do not show again");
        checkbox.setOnCheckedChangeListener
                (new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        editor.putBoolean("skipProtectedAppsMessage", isChecked);
                        editor.apply();
                    }
                });

        new AlertDialog.Builder(ctx)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Huawei Protected Apps")
                .setMessage(String.format("%s requires to be enabled in 'Protected Apps' to function properly.", ctx.getString(R.string.app_name)))
                .setView(checkbox)
                .setPositiveButton("Protected Apps", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        huaweiProtectedApps(ctx);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Starts the screen with an `am start` shell command instead of startActivity. From API 17 on,
     * it adds the user serial to the command. The IOException is ignored, and the process it
     * starts is never waited on or checked.
     */
    public static void huaweiProtectedApps(Context context) {
        try {
            String cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cmd += " --user " + getUserSerial(context);
            }
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ignored) {
        }
    }

    /**
     * Gets the current user's serial through reflection: Process.myUserHandle, then
     * getSerialNumberForUser on the user service. A serial of 0 gives "0". It returns "" when the
     * service is missing, the serial is null, or a reflective call fails.
     */
    public static String getUserSerial(Context context) {
        Object userManager = context.getSystemService(Context.USER_SERVICE);
        if (userManager == null) return "";

        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
            if (userSerial != null) {
                return String.valueOf(userSerial);
            } else {
                return "";
            }
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignored) {
        }
        return "";
    }

    /**
     * True when at least one activity can handle the intent under MATCH_DEFAULT_ONLY, so an empty
     * list means there is no screen to open.
     */
    public static boolean isCallable(Intent intent, Context context) {
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
