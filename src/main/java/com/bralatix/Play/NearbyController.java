package com.bralatix.Play;

/**
 * Built by NearbySCVfriendActivity and not kept; it holds nothing.
 */
final class NearbyController {
}
