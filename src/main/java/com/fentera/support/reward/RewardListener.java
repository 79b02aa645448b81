package com.fentera.support.reward;

/** Result of the reward-key input. */
public interface RewardListener {
	void notify(boolean success, String code);
}
