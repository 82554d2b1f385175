/*
 * Asks for the notification permission when it is missing: checks the current grant, reads a
 * stored refusal flag, launches the system request, and after a denial shows a dialog whose
 * confirm retries and whose dismiss stores the refusal so later compositions stop asking.
 */
package app.ui2

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.theme.SpacingTheme
import app.ui4.showAlertDialog
import dialogs.DialogLambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Set to true only by dismissing the rationale dialog; a missing key reads as not true, so the
 * request goes ahead.
 */
val declinedKey = booleanPreferencesKey("user_force_declined_notifications_key")

/**
 * Диалог подтверждения запроса разрешения
 */
@Composable
fun ShowPermissionDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The title comes from a string resource; the confirm and dismiss lambdas are built from the
    // callbacks passed in here.
    showAlertDialog(
        stringResource(2131952220),
        AppResources.fadeSpec,
        rememberComposableLambda(-837292358, true, DialogLambda(3, onConfirm)),
        rememberComposableLambda(1519135641, true, DialogLambda(4, onDismiss)),
        null, {}, g1.s_2(), 0, 0
    )
}

/**
 * Отображает rationale для запроса разрешения
 */
@Composable
fun ShowPermissionRationale() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = SpacingTheme.getSpacing().contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2131952221),
            modifier = Modifier.padding(horizontal = SpacingTheme.getSpacing().contentPadding),
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.copy(lineHeight = 24.sp)
        )
    }
}

/**
 * Основная функция запроса разрешения на отправку уведомлений
 */
@Composable
fun RequestNotificationPermission(
    preferenceDataStore: DataStore<Preferences>
) {
    val context = LocalContext.current
    
    // Checked only when first remembered because remember has no keys; afterwards only the
    // launcher result updates it, and a true value recomposes into the early return below.
    val hasPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    
    // Если разрешение уже есть - ничего не делаем
    if (hasPermission.value) {
        return
    }

    // Пока сохранённый выбор пользователя не прочитан, считаем, что он отказался
    val hasDeclinedValue = remember { mutableStateOf(true) }

    val scope = rememberCoroutineScope()

    // Reads a single snapshot of the preferences; only a stored true keeps the flag set, so an
    // absent or false value flips it to false and recomposition continues past the next check.
    LaunchedEffect(Unit) {
        hasDeclinedValue.value = preferenceDataStore.data.first()[declinedKey] == true
    }

    // Because the flag starts true, the first composition returns here, so the system request
    // below is launched only after the stored choice is known to allow it.
    if (hasDeclinedValue.value) {
        return
    }

    // Показывать ли диалог после отказа в системном запросе
    val showRationale = remember { mutableStateOf(false) }

    // Launcher для прямого запроса разрешения
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        hasPermission.value = isGranted
        // A grant instead sets hasPermission, which ends the flow at the top on recomposition.
        if (!isGranted) {
            showRationale.value = true
        }
    }

    // Keyed on Unit, so the request fires once when this point is first composed, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }

    if (showRationale.value) {
        ShowPermissionDialog(
            onConfirm = {
                showRationale.value = false
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            },
            onDismiss = {
                showRationale.value = false
                scope.launch {
                    // Runs in the composition's coroutine scope; once written, the read at the top
                    // keeps later compositions from asking again.
                    preferenceDataStore.edit { it[declinedKey] = true }
                }
            }
        )
    }
}
