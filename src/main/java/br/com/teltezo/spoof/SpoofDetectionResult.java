package br.com.teltezo.spoof;

public class SpoofDetectionResult {
    // Status Flag
    public int spoofStatus = 0;

    // Artifact spoof val
    private float artifactSpoofProbability = 0.0f;

    SpoofDetectionResult()
    {

    }
}
