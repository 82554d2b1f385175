package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The star of the rating row. */
val RatingIcon: ImageVector = ImageVector("Star")
