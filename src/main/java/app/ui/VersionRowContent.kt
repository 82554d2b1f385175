package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cytabex.vpntube.R

/**
 * The settings screen's version row: the version name and code, and the build hash under them; a
 * tap runs [onVersionClick].
 */
class VersionRowContent(
    val versionName: String?,
    val versionCode: Int,
    val onVersionClick: () -> Unit,
    val buildHash: String?,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onVersionClick)) {
            Text(stringResource(R.string.cons_version, versionName.orEmpty(), versionCode))
            if (!buildHash.isNullOrEmpty()) Text(buildHash)
        }
    }
}
