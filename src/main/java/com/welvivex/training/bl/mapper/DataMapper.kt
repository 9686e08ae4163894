/*
 * Converts music lists, Data and DataEntity records into DataModel and back, deriving display
 * names from URLs. Both music sources get their names from getFileName, while Data and DataEntity
 * copy their own name. DataEntity and DataModel map field for field in both directions.
 */
package com.welvivex.training.bl.mapper

import android.net.Uri
import android.webkit.MimeTypeMap

import com.welvivex.mubert.api.model.MubertMusicModel
import com.welvivex.training.api.entity.DataEntity
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.bl.model.Data
import com.welvivex.training.bl.model.Music

import java.net.URLDecoder

import javax.inject.Inject

class DataMapper @Inject constructor() {
    companion object {
        private const val UTF_8 = "UTF-8"
        private const val PATTERN = ""
    }

    fun getExtension(remoteUrl: String): String = MimeTypeMap.getFileExtensionFromUrl(remoteUrl)

    /**
     * Percent escapes are decoded before splitting, so an encoded %2F also splits the path. The
     * last segment is kept (".../tracks/My%20Song.mp3" gives "My Song.mp3"), PATTERN matches are
     * removed and the result is trimmed. Malformed escapes make URLDecoder throw.
     */
    fun getFileName(remoteUrl: String): String = URLDecoder.decode(remoteUrl, UTF_8).split(*charArrayOf('/')).last().replace(Regex(PATTERN), "").trim()

    fun getDataModelsFromWelvivexMusic(musics: List<Music>): List<DataModel> = musics.map {
        DataModel(
            name = getFileName(it.url),
            url = it.url,
            uri = Uri.parse(it.url),
        )
    }

    fun getDataModelsFromMubert(musics: List<MubertMusicModel>): List<DataModel> = musics.map {
        DataModel(
            name = getFileName(it.url),
            url = it.url,
            uri = Uri.parse(it.url),
        )
    }

    fun getDataModels(data: List<Data>): List<DataModel> = data.map { getDataModel(it) }
    /**
     * A null contentUrl becomes an empty url, while contentUri passes through as is.
     */
    fun getDataModel(data: Data): DataModel = DataModel(
        name = data.contentName,
        url = data.contentUrl ?: "",
        uri = data.contentUri,
    )

    fun getDataModel(data: DataEntity): DataModel = DataModel(
        name = data.name,
        url = data.url,
        uri = data.uri,
    )

    fun getDataEntity(data: DataModel): DataEntity = DataEntity(
        name = data.name,
        url = data.url,
        uri = data.uri,
    )
}
