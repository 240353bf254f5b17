/*
 * Presenter for the single-item album viewer: it deletes the shown media file and then moves on.
 * The model reports the deletion through a callback, which advances currentPosition through
 * mMediaList. The view then gets the next item, or is sent back when the last item has been
 * deleted.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.content.Context

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.model.PhotoAndVideoModel
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools
import com.tuya.smart.ipc.localphotovideo.view.IAlbumContentView

class AlbumContentPresenter(context: Context, private val view: IAlbumContentView,
                            private var mMediaBean: MediaBean?,
                            private var mMediaList: List<MediaBean>,
                            private var currentPosition: Int
) : BasePresenter() {

    companion object {
        const val TAG = "AlbumContentPresenter"
    }

    private val mModel: PhotoAndVideoModel = PhotoAndVideoModel(context, mHandler)

    fun deleteFile() {
        // The !! asserts that both the current bean and its path are non-null.
        mModel.deleteFile(mMediaBean!!.path!!, object : AlbumTools.AlbumDeleteCallback {
            override fun onResult(isSuccess: Boolean) {
                if (!isSuccess) {
                    L.e(TAG, "delete fail")
                }

                // The list always moves forward even if the deletion failed.
                mMediaBean = findNextMediaBean()
                mMediaBean?.let {
                    view.changeFile(it)
                }

                if (mMediaBean == null) {
                    view.back(true)
                }
            }

        })
    }

    private fun findNextMediaBean(): MediaBean? {
        // For a list of size 3 at position 1, this returns index 2 and leaves position 2. At
        // position 2 it returns null, and the view goes back, since earlier items are never
        // chosen.
        if (mMediaList.size - 1 != currentPosition) {
            return mMediaList[++currentPosition]
        }
        return null
    }

}
