package pl.lanvovio.dietandtraining.ui.training.details.card.model

/**
 * A card list row's item (the card binding keeps it, reads nothing from it).
 */
class CardListItem
