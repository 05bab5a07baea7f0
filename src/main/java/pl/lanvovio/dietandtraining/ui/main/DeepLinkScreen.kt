/*
 * Maps deep-link paths to a tab, an optional sub-screen and the query keys each screen expects.
 */
package pl.lanvovio.dietandtraining.ui.main

enum class DeepLinkScreen(val link: String, val tabId: String? = null, val subScreen: String? = null, val parameterKeys: List<String>? = null) {
	DIET_TODAY("/d_dietplan_today", "diet"),
	MEASUREMENTS("/f_measurement", "measure"),
	HYDRATION("/f_hydration", "hydration"),
	ARTICLE("/k_article", "more", "subscreen_articles", listOf("id")),
	SPECIAL_OFFER("/s_so", parameterKeys = listOf("tag")),
	PRICING("/s_pricing", parameterKeys = listOf("variant", "tab"));

	companion object {

		/**
		 * The first constant in declaration order whose path occurs anywhere in the link wins, so
		 * a link containing "/k_article" gives ARTICLE; a null link or no match gives null.
		 */
		fun findByLink(link: String?): DeepLinkScreen? {
			return link?.let { values().find { link.contains(it.link) } }
		}

		fun fromUrl(url: String) = findByLink(url)
	}
}
