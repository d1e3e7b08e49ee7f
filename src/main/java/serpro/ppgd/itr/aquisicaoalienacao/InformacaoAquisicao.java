/*
 * Acquisition entry that labels the shared NI field as the alienator's CPF/CNPJ.
 */
package serpro.ppgd.itr.aquisicaoalienacao;

public class InformacaoAquisicao extends InformacaoAquisicaoAlienacao {

    public InformacaoAquisicao() {
        super("Área Adquirida");

        getNiAlienanteAdquirente().setNomeCampo("CPF/CNPJ do Alienante");
    }
}
