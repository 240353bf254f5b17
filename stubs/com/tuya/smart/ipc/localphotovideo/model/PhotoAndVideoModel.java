// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.localphotovideo.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean;
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The photos and videos that the panel saved of a camera, in the app's files under ipc_album/<devId>: newest
 * first, under a heading per day. A listing reports 100 with Result(list), or 101 with Result(reason).
 */
public class PhotoAndVideoModel extends BaseModel {
    public PhotoAndVideoModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void findAllFiles(String devId) {
        File[] files = new File(mContext.getFilesDir(), "ipc_album/" + devId).listFiles(File::isFile);
        if (files == null) {
            mHandler.sendMessage(MessageUtil.getMessage(101, 0, new Result("no album for " + devId)));
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ArrayList<IMediaBean> list = new ArrayList<>();
        String lastDay = null;
        for (File file : files) {
            String fileDay = day.format(new Date(file.lastModified()));
            if (!fileDay.equals(lastDay)) {
                list.add(new MediaTimeBean(fileDay));
                lastDay = fileDay;
            }
            list.add(new MediaBean(file.getAbsolutePath(), file.lastModified()));
        }
        mHandler.sendMessage(MessageUtil.getMessage(100, 0, new Result(list)));
    }

    public void deleteFiles(List<String> paths) {
        for (String path : paths) {
            new File(path).delete();
        }
    }

    public void deleteFile(String path, AlbumTools.AlbumDeleteCallback callback) {
        callback.onResult(new File(path).delete());
    }
}
