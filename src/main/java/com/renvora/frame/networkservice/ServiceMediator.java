/*
 * Subclasses declare each service as a public method marked with
 * Field_Method_Parameter_Annotation, which lists the names of its parameters. doService finds such
 * a method by its name, builds the arguments from the params map in the annotation's order,
 * invokes the method and returns its ServiceResponse. Lookup and invocation failures become a
 * TaskException. downloadAPK streams a file to disk under the same shared-client lock that the
 * other requests use.
 */
package com.renvora.frame.networkservice;

import android.content.Context;

import com.renvora.frame.networkaccessor.NetworkResponse;
import com.renvora.frame.networkaccessor.SingleHttpClient;
import com.renvora.frame.tasktool.TaskException;
import com.renvora.frame.utils.UpdateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Base of the service mediators: a service is one public method, called by its name, whose
 * arguments are named in order by its Field_Method_Parameter_Annotation.
 */
public abstract class ServiceMediator {

    /**
     * Each subclass supplies this; nothing in this class calls it.
     */
    public abstract void setHttpHeader(Context context);

    /**
     * Calls the service method named method, passing params' value for each annotated name in the
     * annotation's order (null where params has none). Runs the request on the calling thread.
     */
    public ServiceResponse<?> doService(String method, Map<String, Object> params) throws TaskException {
        // getMethods lists only public methods, inherited ones included, so a private or protected
        // service method is never found. The first annotated method whose name matches is invoked.
        for (Method m : getClass().getMethods()) {
            Field_Method_Parameter_Annotation annotation = m.getAnnotation(Field_Method_Parameter_Annotation.class);
            if (annotation == null || !m.getName().equals(method)) {
                continue;
            }
            String[] names = annotation.args();
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                // A null params map or a missing key gives a null argument.
                Object value = params == null ? null : params.get(names[i]);
                // Values that are not strings are converted with String.valueOf; for example, the
                // Integer 5 is passed as "5". Service parameters therefore have to accept a
                // String.
                values[i] = value == null || value instanceof String ? value : String.valueOf(value);
            }
            try {
                // The array is spread into the method's arguments, so the annotation must list
                // exactly as many names as the method has parameters, or IllegalArgumentException
                // is thrown.
                return (ServiceResponse<?>) m.invoke(this, values);
            } catch (InvocationTargetException e) {
                // Reports the exception thrown inside the service method itself.
                throw new TaskException(method + ": " + e.getCause());
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new TaskException(method + ": " + e);
            }
        }
        // Reached when no annotated public method has this name.
        throw new TaskException("no service " + method);
    }

    /**
     * Downloads the apk to UpdateUtil.getUpdatePath, reporting progress to update; code 200 with
     * the file on success.
     */
    public static ServiceResponse<?> downloadAPK(String url, UpdateUtil update, Context context) {
        ServiceResponse<File> serviceResponse = new ServiceResponse<File>();
        File file = new File(UpdateUtil.getUpdatePath(context));
        DefaultHttpClient client = SingleHttpClient.getInstance();
        try {
            synchronized (client) {
                HttpResponse response = client.execute(new HttpGet(url));
                HttpEntity entity = response.getEntity();
                // The status is stored before the body is read, and the body is written to the
                // file whatever the status.
                serviceResponse.setReturnCode(response.getStatusLine().getStatusCode());
                // The length is -1 when the server does not send one, and then no progress is
                // reported.
                long total = entity.getContentLength();
                InputStream in = entity.getContent();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Reports a fraction from 0 to 1; for example, 4096 of 16384 bytes
                                // gives 0.25.
                                update.downloadProgress((float) done / total);
                            }
                        }
                    } finally {
                        // The nested finally blocks close the file and the network stream even if
                        // the copy throws.
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            // Any I/O failure gives CODE_FAILED and no file in the response.
            serviceResponse.setReturnCode(NetworkResponse.CODE_FAILED);
            serviceResponse.setReturnDesc(e.toString());
            return serviceResponse;
        }
        // The file is attached only for status 200.
        if (serviceResponse.getReturnCode() == 200) {
            serviceResponse.setResponse(file);
        }
        return serviceResponse;
    }
}
