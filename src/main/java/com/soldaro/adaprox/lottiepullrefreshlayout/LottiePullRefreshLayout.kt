/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.soldaro.adaprox.lottiepullrefreshlayout

class LottiePullRefreshLayout {
}
