/*
 * Presenter for a device's local photo and video list. It asks the model for all files at
 * construction and on update(). The result comes back as message 100 and is kept in mMediaBeans
 * and sent to the view. The list mixes MediaTimeBean date headers with MediaBean items.
 * deleteFiles removes the selected items, passes their paths to the model, and then drops date
 * headers left with no items under them.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.tuya.smart.ipc.localphotovideo.model.PhotoAndVideoModel
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView

class LocalPhotoOrVideoPresenter(private val context: Context, private val view: ILocalPhotoOrVideoView,
                                 private val devId: String
) : BasePresenter() {

    companion object {
        private const val TAG = "PhotoOrVideoPresenter"
        const val FIND_ALL_FILES_SUCCESS = 100
        const val FIND_ALL_FILES_ERROR = 101
    }

    private var mModel: PhotoAndVideoModel = PhotoAndVideoModel(context, mHandler)
    /**
     * Stays null until the first success message, so hasSelectFiles returns false and deleteFiles
     * does nothing before then.
     */
    private var mMediaBeans: ArrayList<IMediaBean>? = null

    init {
        mModel.findAllFiles(devId)
    }

    fun update() {
        mModel.findAllFiles(devId)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            FIND_ALL_FILES_SUCCESS -> {
                // The Result payload is cast to the list type unchecked, so a payload of any other
                // type fails here.
                mMediaBeans = (msg.obj as Result).obj as ArrayList<IMediaBean>?
                mMediaBeans?.let {
                    view.initData(it)
                }
            }
            FIND_ALL_FILES_ERROR -> L.d(TAG, "handleMessage: " + (msg.obj as Result).obj)
        }

        return super.handleMessage(msg)
    }

    fun hasSelectFiles(): Boolean {
        mMediaBeans?.let {
            for (iMediaBean in it) {
                if (iMediaBean is MediaBean) {
                    if (iMediaBean.isSelect) {
                        return true
                    }
                }
            }
        }

        return false
    }

    fun deleteFiles() {
        mMediaBeans?.let {
            val mediaBeans = it
            val deletePaths: ArrayList<String> = ArrayList()
            // 遍历删除选中的媒体文件
            val iterator = mediaBeans.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Removing through the iterator avoids a ConcurrentModificationException. A
                // selected bean is removed even when its path is null; it is just not sent for
                // deletion.
                if (next is MediaBean && next.isSelect) {
                    next.path?.let {
                        deletePaths.add(it)
                    }

                    iterator.remove()
                }
            }

            mModel.deleteFiles(deletePaths)

            // 删除没有媒体文件的日期
            val needRemoveTimes: ArrayList<IMediaBean> = arrayListOf();
            // A header is dropped when it is last or is followed by another header. For example,
            // [T1, M1, T2, T3, M2] loses only T2. Headers are collected first and removed
            // afterwards, so indexes do not shift during the scan.
            for (index in 0 until mediaBeans.size) {
                if (mediaBeans[index] is MediaTimeBean) {
                    if (index == mediaBeans.size - 1 ||
                            mediaBeans[index + 1] is MediaTimeBean) {
                        needRemoveTimes.add(mediaBeans[index])
                    }
                }
            }

            mediaBeans.removeAll(needRemoveTimes)
            // The view gets the same list instance, now mutated, that this presenter keeps.
            view.updateData(mediaBeans)
        }
    }
}
