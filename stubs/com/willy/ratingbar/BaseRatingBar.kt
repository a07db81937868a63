// Stand-in for the rating bar library's BaseRatingBar (com.willy.ratingbar.BaseRatingBar): the same view as ea.b_2.
package com.willy.ratingbar

typealias BaseRatingBar = ea.b_2
